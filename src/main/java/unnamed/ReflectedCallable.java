/*
 * Marks a Kotlin reflection callable without adding members of its own.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface ReflectedCallable extends KCallable {
}
