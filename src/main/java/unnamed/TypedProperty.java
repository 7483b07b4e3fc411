/*
 * Bound property reference whose get reads from the receiver according to kind. Kinds 0 and 1 and
 * any unlisted kind return ValueHolder.getValue, while kind 2 returns the receiver's simple class
 * name. invoke forwards to get, and computeReflected returns this object.
 */
package unnamed;

public final class TypedProperty extends BoundPropertyRef implements PropertyGetter {
   public final byte kind;

   public TypedProperty(Object $receiver, Class moduleName, String name, String signature, int flags, byte kind) {
      super($receiver, moduleName, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      return get();
   }

   @Override
   public final ReflectedCallable computeReflected() {
      ReflectionHelper.INSTANCE.getClass();
      return this;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      Object receiver = this.receiver;
      switch (kind) {
         case 0:
            return ((ValueHolder) receiver).getValue();
         case 1:
            return ((ValueHolder) receiver).getValue();
         case 2:
            // Uses only the runtime class, so this kind works for any receiver, while the other
            // kinds require a ValueHolder.
            return receiver.getClass().getSimpleName();
         default:
            return ((ValueHolder) receiver).getValue();
      }
   }
}
