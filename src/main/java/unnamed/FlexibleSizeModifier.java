/*
 * Measures its one child within size bounds given in dp, where NaN means a bound is unset.
 * computeConstraints turns the four bounds into pixel constraints. The intrinsic methods either
 * answer a fixed size from them or clamp the child's intrinsics. measure either merges them with
 * the incoming constraints or lets each set bound override the incoming one. It then lays out at
 * the child's measured size.
 */
package unnamed;

public final class FlexibleSizeModifier extends ModifierElementNode implements MeasuringNode {
   public float minWidth;
   public float minHeight;
   public float maxWidth;
   public float maxHeight;
   /**
    * When true, measure combines the incoming constraints with lc through constrainConstraints.
    * When false, this modifier's own set bounds replace the incoming ones.
    */
   public boolean enforceIncoming;

   /**
    * Unset maxima become Integer.MAX_VALUE and negative values become 0. A minimum is lowered to
    * its maximum, so min 200 px with max 100 px gives 100. A minimum that lands on
    * Integer.MAX_VALUE turns into 0 rather than an unbounded minimum.
    */
   public final long computeConstraints(IntrinsicContext measureScope) {
      int maxWidthRaw = DpOps.dpEquals(maxWidth, Float.NaN) ? Integer.MAX_VALUE : measureScope.roundToPx(maxWidth);
      if (maxWidthRaw < 0) {
         maxWidthRaw = 0;
      }

      int maxHeightRaw = DpOps.dpEquals(maxHeight, Float.NaN) ? Integer.MAX_VALUE : measureScope.roundToPx(maxHeight);
      if (maxHeightRaw < 0) {
         maxHeightRaw = 0;
      }

      int minWidthRaw = 0;
      if (!DpOps.dpEquals(minWidth, Float.NaN)) {
         minWidthRaw = measureScope.roundToPx(minWidth);
         if (minWidthRaw > maxWidthRaw) {
            minWidthRaw = maxWidthRaw;
         }

         if (minWidthRaw < 0) {
            minWidthRaw = 0;
         }

         if (minWidthRaw == Integer.MAX_VALUE) {
            minWidthRaw = 0;
         }
      }

      int minHeightRaw = 0;
      if (!DpOps.dpEquals(minHeight, Float.NaN)) {
         minHeightRaw = measureScope.roundToPx(minHeight);
         if (minHeightRaw > maxHeightRaw) {
            minHeightRaw = maxHeightRaw;
         }

         if (minHeightRaw < 0) {
            minHeightRaw = 0;
         }

         if (minHeightRaw == Integer.MAX_VALUE) {
            minHeightRaw = 0;
         }
      }

      return CoreUtils.createConstraints(minWidthRaw, maxWidthRaw, minHeightRaw, maxHeightRaw);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicContext $this$minIntrinsicWidth, ChildMeasurable measurable, int height) {
      long c = this.computeConstraints($this$minIntrinsicWidth);
      // When min and max width are equal, that width is the answer whatever the child reports.
      // Otherwise the child's intrinsic width is clamped into the range, and the other three
      // intrinsic methods follow the same rule.
      return ConstraintsOps.isWidthFixed(c) ? ConstraintsOps.maxWidthOf(c) : CoreUtils.constrainWidth(measurable.minIntrinsicWidth(height), c);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicContext $this$minIntrinsicHeight, ChildMeasurable measurable, int width) {
      long c = this.computeConstraints($this$minIntrinsicHeight);
      return ConstraintsOps.isHeightFixed(c) ? ConstraintsOps.maxHeightOf(c) : CoreUtils.constrainHeight(measurable.minIntrinsicHeight(width), c);
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicContext $this$maxIntrinsicHeight, ChildMeasurable measurable, int width) {
      long c = this.computeConstraints($this$maxIntrinsicHeight);
      return ConstraintsOps.isHeightFixed(c) ? ConstraintsOps.maxHeightOf(c) : CoreUtils.constrainHeight(measurable.maxIntrinsicHeight(width), c);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicContext $this$maxIntrinsicWidth, ChildMeasurable measurable, int height) {
      long c = this.computeConstraints($this$maxIntrinsicWidth);
      return ConstraintsOps.isWidthFixed(c) ? ConstraintsOps.maxWidthOf(c) : CoreUtils.constrainWidth(measurable.maxIntrinsicWidth(height), c);
   }

   @Override
   public final MeasureOutcome measure(MeasureContext $this$measure, ChildMeasurable measurable, long constraints) {
      long lc = this.computeConstraints($this$measure);

      long finalConstraints;
      if (enforceIncoming) {
         finalConstraints = CoreUtils.constrainConstraints(constraints, lc);
      } else {
         int minW;
         // Each bound comes from lc when this modifier sets it. An unset bound takes the incoming
         // value, but a minimum is capped at lc's maximum and a maximum is raised to lc's minimum.
         // Example: incoming min width 150 with maxWidth set to 100 px and minWidth unset gives
         // minW 100 and maxW 100.
         if (!DpOps.dpEquals(minWidth, Float.NaN)) {
            minW = ConstraintsOps.minWidthOf(lc);
         } else {
            minW = ConstraintsOps.minWidthOf(constraints);
            int limit = ConstraintsOps.maxWidthOf(lc);
            if (minW > limit) {
               minW = limit;
            }
         }

         int maxW;
         if (!DpOps.dpEquals(maxWidth, Float.NaN)) {
            maxW = ConstraintsOps.maxWidthOf(lc);
         } else {
            maxW = ConstraintsOps.maxWidthOf(constraints);
            int limit = ConstraintsOps.minWidthOf(lc);
            if (maxW < limit) {
               maxW = limit;
            }
         }

         int minH;
         if (!DpOps.dpEquals(minHeight, Float.NaN)) {
            minH = ConstraintsOps.minHeightOf(lc);
         } else {
            minH = ConstraintsOps.minHeightOf(constraints);
            int limit = ConstraintsOps.maxHeightOf(lc);
            if (minH > limit) {
               minH = limit;
            }
         }

         int maxH;
         if (!DpOps.dpEquals(maxHeight, Float.NaN)) {
            maxH = ConstraintsOps.maxHeightOf(lc);
         } else {
            maxH = ConstraintsOps.maxHeightOf(constraints);
            int limit = ConstraintsOps.minHeightOf(lc);
            if (maxH < limit) {
               maxH = limit;
            }
         }

         finalConstraints = CoreUtils.createConstraints(minW, maxW, minH, maxH);
      }

      // The layout reports the child's measured size, not the constraint bounds.
      MeasuredChild p = measurable.measure(finalConstraints);
      int pw = p.width;
      int ph = p.height;
      PlacementAction placer = new PlacementAction(p, (byte) 9);
      return $this$measure.layout(pw, ph, EmptyAlignmentMap.INSTANCE, placer);
   }
}
