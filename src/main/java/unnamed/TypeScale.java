/*
 * The full type scale built from one Material 3 Typography: title from titleMedium, caption from
 * bodySmall, label from labelMedium, badge from labelSmall, body from bodyMedium and headline from
 * headlineSmall.
 */
package unnamed;

import androidx.compose.material3.Typography;

public final class TypeScale extends ThemeValues {
    public final TextSpec badgeStyle;
    public final TextSpec headlineStyle;

    public TypeScale(Typography type) {
        this(new TextSpec(type.getTitleMedium()), new TextSpec(type.getBodySmall()), new TextSpec(type.getLabelMedium()),
                new TextSpec(type.getLabelSmall()), new TextSpec(type.getBodyMedium()),
                new TextSpec(type.getHeadlineSmall()));
    }

    private TypeScale(TextSpec title, TextSpec caption, TextSpec label, TextSpec badge, TextSpec body,
            TextSpec headline) {
        // Parameter order differs from the parents', since badge sits between label and body, so
        // only four styles go to super.
        super(title, caption, label, body);
        this.badgeStyle = badge;
        this.headlineStyle = headline;
    }
}
