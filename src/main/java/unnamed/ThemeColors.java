/*
 * Holds the app's two colour schemes, light and dark, each made of ten long values handed straight
 * to Palette in a fixed order. PaletteLocal provides light whenever no scheme is supplied.
 */
package unnamed;

public final class ThemeColors extends Palette {
    /**
     * light draws only on ColorConstants and dark only on ColorPalette. Arguments run from primary
     * through positive, so swapping two of them swaps those roles.
     */
    public static final ThemeColors light = new ThemeColors(ColorConstants.color00, ColorConstants.color05,
            ColorConstants.color15, ColorConstants.color16, ColorConstants.color17, ColorConstants.color18,
            ColorConstants.color28, ColorConstants.color33, ColorConstants.color34, ColorConstants.color11);
    public static final ThemeColors dark = new ThemeColors(ColorPalette.shade27, ColorPalette.shade02,
            ColorPalette.shade03, ColorPalette.shade34, ColorPalette.shade22, ColorPalette.shade14,
            ColorPalette.shade22, ColorPalette.shade05, ColorPalette.shade11, ColorPalette.shade12);

    ThemeColors(long primary, long secondary, long tertiaryContainer, long onTertiaryContainer, long surfaceVariant,
            long onSurfaceVariant, long outlineVariant, long surfaceContainerHighest, long surfaceContainerLow,
            long positive) {
        super(primary, secondary, tertiaryContainer, onTertiaryContainer, surfaceVariant, onSurfaceVariant,
                outlineVariant, surfaceContainerHighest, surfaceContainerLow, positive);
    }
}
