/*
 * Constraint helpers over the packed longs from ConstraintsOps: building constraints, clamping a
 * size into range, and clamping one set of constraints into another.
 */
package unnamed;

public final class CoreUtils {
    public static final boolean areEqual(Object first, Object second) {
        return Equality.areEqual(first, second);
    }

    public static final long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsOps.pack(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static final int constrainWidth(int width, long constraints) {
        // Example: width 500 with bounds 0..320 gives 320, and width 10 with bounds 50..320 gives
        // 50; if min exceeds max, min wins.
        return Math.max(ConstraintsOps.minWidthOf(constraints), Math.min(width, ConstraintsOps.maxWidthOf(constraints)));
    }

    public static final int constrainHeight(int height, long constraints) {
        return Math.max(ConstraintsOps.minHeightOf(constraints), Math.min(height, ConstraintsOps.maxHeightOf(constraints)));
    }

    /** target's bounds, each coerced into outer's range. */
    public static final long constrainConstraints(long outer, long target) {
        // Example: an outer width of 100..300 and a target width of 0..500 give 100..300; the
        // heights are clamped the same way.
        return createConstraints(constrainWidth(ConstraintsOps.minWidthOf(target), outer), constrainWidth(ConstraintsOps.maxWidthOf(target), outer),
                constrainHeight(ConstraintsOps.minHeightOf(target), outer), constrainHeight(ConstraintsOps.maxHeightOf(target), outer));
    }
}
