package unnamed;

/** The anchored state's offset, NaN until first set. */
public final class AnimatableSupport {
    public float offset = Float.NaN;

    public static void snapTo(AnimatableSupport animatable, float offset) {
        animatable.offset = offset;
    }
}
