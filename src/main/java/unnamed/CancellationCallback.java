package unnamed;

import android.os.CancellationSignal;

public final class CancellationCallback implements CancellationSignal.OnCancelListener {
   public final Object target;
   public final byte kind;

   public CancellationCallback(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCancel() {
      byte kind = this.kind;
      Object target = this.target;
      // Kind 0 needs a Job target. Other kinds allow a null target, and re-read
      // listener before onFinished, so a listener set or cleared during onStateChanged is the one
      // that gets it.
      switch (kind) {
         case 0: {
            ((kotlinx.coroutines.Job) target).cancel(null);
            break;
         }
         default: {
            CancelHandle fallback = (CancelHandle) target;
            if (fallback != null) {
               StateListener listener = fallback.listener;
               if (listener != null) {
                  listener.onStateChanged(CancelState.CANCELLED);
               }

               StateListener currentListener = fallback.listener;
               if (currentListener != null) {
                  currentListener.onFinished(CancelState.CANCELLED);
               }
            }
            break;
         }
      }
   }
}
