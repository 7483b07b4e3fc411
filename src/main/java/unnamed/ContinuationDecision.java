/*
 * Resumes a coroutine at most once, using an int field that is changed only through Unsafe at a
 * cached offset; a completion is handled exactly like a resume. A resume either records itself by
 * swapping 0 to 2, or, if 1 is already stored, converts the state to a result and dispatches it
 * through the intercepted continuation.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ContinuationDecision extends ContinuationBase {
   public static final long DECISION_OFFSET;
   private volatile int _decision$volatile;

   static {
      try {
         // The string must match the field declared below; renaming the field makes class
         // initialization fail.
         DECISION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(ContinuationDecision.class.getDeclaredField("_decision$volatile"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void handleCompletion(Object state) {
      handleResume(state);
   }

   @Override
   public final void handleResume(Object state) {
      Unsafe unsafe;
      long offset;
      do {
         unsafe = UnsafeHolder.UNSAFE;
         offset = ContinuationDecision.DECISION_OFFSET;
         // A failed swap means the field changed after this read, so the loop reads it again
         // instead of overwriting it.
         int decision = unsafe.getIntVolatile(this, offset);
         if (decision != 0) {
            if (decision == 1) {
               Dispatching.resumeCancellable(RuntimeHelpers.intercepted(continuation), CompletionStates.toResult(state));
               return;
            }
            Diagnostics.fail("Already resumed");
            return;
         }
         // Nothing decided yet: record the resume by moving 0 to 2
      } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
   }

   public ContinuationDecision(kotlin.coroutines.CoroutineContext context, kotlin.coroutines.Continuation<Object> completion) {
      super(context, completion);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
