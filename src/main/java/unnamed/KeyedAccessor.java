/*
 * Exposes two Fn1 functions, a value setter and a key.
 */
package unnamed;

public interface KeyedAccessor {
   Fn1 getValueSetter();

   Fn1 getKey();
}
