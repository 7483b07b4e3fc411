/*
 * Wraps a reflected method with a small kind tag so it can act as a key. The constructor makes the
 * method accessible. Equality and hashing use only the kind and the method's name, so overloads
 * with the same name and kind count as equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
   public final Method method;
   public final byte kind;

   public MethodKey(int kind, Method method) {
      this.kind = (byte) kind;
      this.method = method;
      method.setAccessible(true);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MethodKey) {
            MethodKey otherMethod = (MethodKey) other;
            if (this.kind == otherMethod.kind && this.method.getName().equals(otherMethod.method.getName())) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Consistent with equals, since both depend only on the name and the kind.
      return this.method.getName().hashCode() + this.kind * 31;
   }
}
