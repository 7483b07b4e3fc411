/*
 * Answers inset queries from the wrapped platform WindowInsets on API 30 and later. Each query
 * converts the compat type mask to platform types, and inset values come back as EdgeInsets.
 * Attaching to a view does nothing here.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompatApi30 extends WindowInsetsCompatBase {
   /**
    * Converted once at class load, with no view.
    */
   public static final InsetsCompat CONSUMED = InsetsCompat.toCompat(WindowInsets.CONSUMED, null);

   public WindowInsetsCompatApi30(InsetsCompat compat, WindowInsets insets) {
      super(compat, insets);
   }

   @Override
   public final void onViewAttached(View view) {
   }

   @Override
   public EdgeInsets getInsets(int typeMask) {
      android.graphics.Insets m = this.platformInsets.getInsets(WindowInsetsTypes.toPlatformType(typeMask));
      return EdgeInsets.of(m);
   }

   @Override
   public EdgeInsets getInsetsIgnoringVisibility(int typeMask) {
      android.graphics.Insets m = this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypes.toPlatformType(typeMask));
      return EdgeInsets.of(m);
   }

   @Override
   public boolean isVisible(int typeMask) {
      return this.platformInsets.isVisible(WindowInsetsTypes.toPlatformType(typeMask));
   }
}
