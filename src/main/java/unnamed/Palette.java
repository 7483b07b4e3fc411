package unnamed;

public class Palette extends rm {
    public final long primary;
    public final long muted;
    public final long labelColor;
    public final long positive;
    public final long primaryColor;
    public final long secondaryColor;

    Palette(long primary, long secondary, long tertiaryContainer, long onTertiaryContainer, long surfaceVariant,
            long onSurfaceVariant, long outlineVariant, long surfaceContainerHighest, long surfaceContainerLow,
            long positive) {
        super(primary, tertiaryContainer, onTertiaryContainer, surfaceVariant, onSurfaceVariant, outlineVariant,
                surfaceContainerHighest, surfaceContainerLow);
        this.primary = primary;
        this.muted = onSurfaceVariant;
        this.labelColor = onSurfaceVariant;
        this.positive = positive;
        this.primaryColor = primary;
        this.secondaryColor = secondary;
    }
}
