/*
 * Lazily builds one EdgeEffect per side, tinting each with color and, once size is set, sizing it
 * from size. Each side getter creates its effect on the first call and caches it in its field, so
 * later changes to size don't reach effects that already exist. The static helpers accept null and
 * treat it as inactive. Below API 31 the distance check always answers false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectHolder {
   public EdgeEffect topEffect;
   public EdgeEffect bottomEffect;
   public EdgeEffect leftEffect;
   public EdgeEffect rightEffect;
   public EdgeEffect topAbsorbEffect;
   public EdgeEffect bottomAbsorbEffect;
   public EdgeEffect leftAbsorbEffect;
   public EdgeEffect rightAbsorbEffect;
   public final Context context;
   public final int color;
   /**
    * Packed width and height; 0 means not yet known, and createEffect then leaves the effect at
    * its default size.
    */
   public long size;

   public EdgeEffectHolder(Context context, int color) {
      this.context = context;
      this.color = color;
      this.size = 0L;
   }

   public static boolean isActive(EdgeEffect effect) {
      if (effect == null) {
         return false;
      } else {
         return !effect.isFinished();
      }
   }

   public static boolean hasNonZeroDistance(EdgeEffect effect) {
      boolean nonZero = false;
      if (effect == null) {
         return false;
      } else {
         float distance;
         // getDistance is only used from API 31 on, so older versions take 0 and report no
         // distance.
         if (Build.VERSION.SDK_INT >= 31) {
            distance = EdgeEffectApi31.INSTANCE.getDistance(effect);
         } else {
            distance = 0.0F;
         }

         if (!(distance == 0.0F)) {
            nonZero = true;
         }

         return nonZero;
      }
   }

   public final EdgeEffect createEffect() {
      EdgeEffect edgeEffect;
      if (Build.VERSION.SDK_INT >= 31) {
         edgeEffect = EdgeEffectApi31.INSTANCE.create(this.context, null);
      } else {
         edgeEffect = new LegacyEdgeEffect(this.context);
      }

      edgeEffect.setColor(this.color);
      if (!PackedValues.equals(this.size, 0L)) {
         // For example, width 1080 and height 1920 pack to (1080L << 32) | 1920, which unpacks
         // back to 1080 and 1920 here.
         long size = this.size;
         // Width in the upper 32 bits, height in the lower 32 bits
         edgeEffect.setSize((int)(size >> 32), (int)(size & 4294967295L));
      }

      return edgeEffect;
   }

   public final EdgeEffect getBottomEffect() {
      EdgeEffect effect = this.bottomEffect;
      if (effect == null) {
         effect = this.createEffect();
         this.bottomEffect = effect;
      }

      return effect;
   }

   public final EdgeEffect getLeftEffect() {
      EdgeEffect effect = this.leftEffect;
      if (effect == null) {
         effect = this.createEffect();
         this.leftEffect = effect;
      }

      return effect;
   }

   public final EdgeEffect getRightEffect() {
      EdgeEffect effect = this.rightEffect;
      if (effect == null) {
         effect = this.createEffect();
         this.rightEffect = effect;
      }

      return effect;
   }

   public final EdgeEffect getTopEffect() {
      EdgeEffect effect = this.topEffect;
      if (effect == null) {
         effect = this.createEffect();
         this.topEffect = effect;
      }

      return effect;
   }
}
