package unnamed;

public class ThemeValues extends TypographySet {
    public final TextSpec labelStyle;
    public final TextSpec bodyStyle;

    ThemeValues(TextSpec title, TextSpec caption, TextSpec label, TextSpec badge, TextSpec body) {
        super(title, caption, label, badge);
        this.labelStyle = label;
        this.bodyStyle = body;
    }
}
