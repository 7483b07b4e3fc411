/*
 * Gives Function3 over objects a name and declares nothing further.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ContentLambda extends Function3<Object, Object, Object, Object> {
}
