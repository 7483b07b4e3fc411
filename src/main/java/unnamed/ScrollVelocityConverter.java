/*
 * Maps a velocity to whole pixels, runs it through the owner's decay model or its fallback decay,
 * and converts the resulting offset back to a velocity with this converter's own metrics. Every
 * call first sets the owner's metrics mode to 2.
 */
package unnamed;

public final class ScrollVelocityConverter implements VelocityTransformer {
    public final ScrollMetrics metrics;
    public final ScrollOwner owner;

    public ScrollVelocityConverter(ScrollMetrics scrollMetrics, ScrollOwner scrollOwner) {
        this.metrics = scrollMetrics;
        this.owner = scrollOwner;
    }

    @Override
    public final float transformVelocity(float f) {
        ScrollMetrics scrollMetrics = this.metrics;
        long roundToLong = scrollMetrics.roundToLong(scrollMetrics.toPixels(f));
        ScrollMetrics scrollMetrics2 = this.owner.metrics;
        scrollMetrics2.mode = 2;
        DecayModel decayModel = scrollMetrics2.decay;
        // The decay model is used only when it exists and its animation is running or finished;
        // otherwise fallbackDecay starts from the owner's start offset.
        return scrollMetrics.toVelocity(scrollMetrics.toFloatPixels(decayModel == null || !(scrollMetrics2.animation.isRunning() || scrollMetrics2.animation.isFinished()) ? scrollMetrics2.fallbackDecay(scrollMetrics2.startOffset, roundToLong, 2) : decayModel.decayOffset(roundToLong, scrollMetrics2.mode, scrollMetrics2.threshold)));
    }
}
