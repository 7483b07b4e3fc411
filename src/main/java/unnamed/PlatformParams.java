/*
 * Static one-call wrappers that set options on job builders, window layout params and static
 * layout builders. They keep no state.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class PlatformParams {
   public static void setImportantWhileForeground(JobInfo.Builder builder) {
      // Always passes true, so this helper cannot clear the flag.
      builder.setImportantWhileForeground(true);
   }

   /**
    * Makes the same single call as setRequiredNetwork below, so either one can be used.
    */
   public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
      builder.setRequiredNetwork(networkRequest);
   }

   public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
      builder.setRequiredNetwork(networkRequest);
   }

   // 1 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
   public static void setCutoutModeShortEdges(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = 1;
   }

   // 3 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
   public static void setCutoutModeAlways(WindowManager.LayoutParams params) {
      params.layoutInDisplayCutoutMode = 3;
   }

   public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z) {
      builder.setUseLineSpacingFromFallbacks(z);
   }
}
