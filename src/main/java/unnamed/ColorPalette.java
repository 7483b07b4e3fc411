/*
 * Holds 37 colour constants as Compose Color bit patterns, ready to wrap in a Color. Each one is a
 * 32-bit ARGB literal moved into the upper half of a long, which leaves the lower half zero. Some
 * shades repeat a value: shade00, shade04, shade29 and shade31 are the same, as are shade01 and
 * shade20, and shade08 and shade09.
 */
package unnamed;

/**
 * The app's colours as packed Compose sRGB values (ARGB in the high 32 bits): a blue primary,
 * slate secondary, green for verified prices and savings, and neutral surfaces. ColorConstants
 * names the light scheme's roles; the dark scheme (ThemeColors.dark) takes its own shades.
 */
public final class ColorPalette {
    /**
     * The L suffix makes the literal a long before the shift; an int shifted by 32 comes back
     * unchanged, because Java masks int shift distances to five bits. Every literal starts with
     * FF, so all shades are fully opaque.
     */
    public static final long shade00 = 0xFFFFFFFFL << 32;
    public static final long shade01 = 0xFF191C20L << 32;
    public static final long shade02 = 0xFFBCC7DBL << 32;
    public static final long shade03 = 0xFF13512AL << 32;
    public static final long shade04 = 0xFFFFFFFFL << 32;
    public static final long shade05 = 0xFF33353AL << 32;
    public static final long shade06 = 0xFFD5E3FFL << 32;
    /**
     * Worked value: 0xFFBA1A1A << 32 is 0xFFBA1A1A00000000, that is alpha FF, red BA, green 1A and
     * blue 1A, with zero low bits that Compose reads as the sRGB space.
     */
    public static final long shade07 = 0xFFBA1A1AL << 32;
    public static final long shade08 = 0xFFF9F9FFL << 32;
    public static final long shade09 = 0xFFF9F9FFL << 32;
    public static final long shade10 = 0xFF545F71L << 32;
    public static final long shade11 = 0xFF1D2024L << 32;
    public static final long shade12 = 0xFF95D5A3L << 32;
    public static final long shade13 = 0xFFEDEDF4L << 32;
    public static final long shade14 = 0xFFC4C6CFL << 32;
    public static final long shade15 = 0xFF74777FL << 32;
    public static final long shade16 = 0xFF410002L << 32;
    public static final long shade17 = 0xFF001B3DL << 32;
    public static final long shade18 = 0xFF000000L << 32;
    public static final long shade19 = 0xFF1F5FA8L << 32;
    public static final long shade20 = 0xFF191C20L << 32;
    public static final long shade21 = 0xFFE0E2ECL << 32;
    public static final long shade22 = 0xFF43474EL << 32;
    public static final long shade23 = 0xFFE7E8EEL << 32;
    public static final long shade24 = 0xFF111C2BL << 32;
    public static final long shade25 = 0xFFD8E3F8L << 32;
    public static final long shade26 = 0xFF2E3036L << 32;
    public static final long shade27 = 0xFFA7C8FFL << 32;
    public static final long shade28 = 0xFFF0F0F7L << 32;
    public static final long shade29 = 0xFFFFFFFFL << 32;
    public static final long shade30 = 0xFF2E6B3FL << 32;
    public static final long shade31 = 0xFFFFFFFFL << 32;
    public static final long shade32 = 0xFFFFDAD6L << 32;
    public static final long shade33 = 0xFF00210CL << 32;
    public static final long shade34 = 0xFFB1F1BDL << 32;
    public static final long shade35 = 0xFFE2E2E9L << 32;
    public static final long shade36 = 0xFFF3F3FAL << 32;
}
