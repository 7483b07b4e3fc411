/*
 * Base of the type scale, holding title and caption; its package-private constructor lets only
 * this package build or extend it.
 */
package unnamed;

/**
 * The app's type scale: titles and captions here, labels and body text in ThemeValues, badges and
 * headlines in TypeScale.
 */
public class TypographySet {
    public final TextSpec titleStyle;
    public final TextSpec captionStyle;

    TypographySet(TextSpec title, TextSpec caption) {
        this.titleStyle = title;
        this.captionStyle = caption;
    }
}
