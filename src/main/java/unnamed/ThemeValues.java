/*
 * Adds label and body styles to the title and caption that TypographySet keeps.
 */
package unnamed;

public class ThemeValues extends TypographySet {
    public final TextSpec labelStyle;
    public final TextSpec bodyStyle;

    ThemeValues(TextSpec title, TextSpec caption, TextSpec label, TextSpec body) {
        super(title, caption);
        this.labelStyle = label;
        this.bodyStyle = body;
    }
}
