/*
 * A singleton with a private constructor, so DEFAULT is the only instance.
 */
package unnamed;

public final class StyleDefaults {
    public static final StyleDefaults DEFAULT = new StyleDefaults();

    private StyleDefaults() {
    }
}
