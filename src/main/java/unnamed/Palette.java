/*
 * A set of packed colour longs, all fixed at construction. The constructor stores each argument
 * once under its role and copies some of them into alias fields, so components can read one colour
 * under several names.
 */
package unnamed;

/**
 * The colour roles the components read: a primary and a secondary, the tertiary container pair, the
 * surface-variant pair, outline-variant, two surface containers and a positive colour.
 */
public class Palette {
    public final long primary;
    public final long tertiaryContainer;
    public final long onTertiaryContainer;
    public final long surfaceVariant;
    public final long onSurfaceVariant;
    public final long outlineVariant;
    public final long surfaceContainerHighest;
    public final long surfaceContainerLow;
    public final long muted;
    public final long labelColor;
    public final long positive;
    public final long primaryColor;
    public final long secondaryColor;

    /**
     * Package-private, so only this package builds palettes. secondary comes second in the
     * arguments but is kept only in secondaryColor.
     */
    Palette(long primary, long secondary, long tertiaryContainer, long onTertiaryContainer, long surfaceVariant,
            long onSurfaceVariant, long outlineVariant, long surfaceContainerHighest, long surfaceContainerLow,
            long positive) {
        this.primary = primary;
        this.tertiaryContainer = tertiaryContainer;
        this.onTertiaryContainer = onTertiaryContainer;
        this.surfaceVariant = surfaceVariant;
        this.onSurfaceVariant = onSurfaceVariant;
        this.outlineVariant = outlineVariant;
        this.surfaceContainerHighest = surfaceContainerHighest;
        this.surfaceContainerLow = surfaceContainerLow;
        // muted and labelColor both copy onSurfaceVariant, so these three fields always hold the
        // same colour.
        this.muted = onSurfaceVariant;
        this.labelColor = onSurfaceVariant;
        this.positive = positive;
        this.primaryColor = primary;
        this.secondaryColor = secondary;
    }
}
