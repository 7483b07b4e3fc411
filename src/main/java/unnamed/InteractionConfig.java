/*
 * Supplies fixed default sizes through default methods, so implementers provide only the packed
 * minimum, the packed maximum and the scale.
 */
package unnamed;

public interface InteractionConfig {
   default float getMaxValue() {
      return Float.MAX_VALUE;
   }

   default float getSmallDefault() {
      return 2.0F;
   }

   default float getLargeDefault() {
      return 16.0F;
   }

   // 48.0F packed into both 32-bit halves
   default long getDefaultPacked() {
      return 4773815606124216320L;
   }

   long getPackedMin();

   long getPackedMax();

   float getScale();
}
