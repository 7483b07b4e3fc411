package unnamed;

public class TypographySet extends gy1 {
    public final TextSpec titleStyle;
    public final TextSpec captionStyle;

    TypographySet(TextSpec title, TextSpec caption, TextSpec label, TextSpec badge) {
        super(title, caption, label, badge);
        this.titleStyle = title;
        this.captionStyle = caption;
    }
}
