/*
 * A two-argument Kotlin function over Object, which TrackSearchRun implements.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface TwoArgLambda extends Function2<Object, Object, Object> {
}
