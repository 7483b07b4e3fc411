package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * The shared components under the names the ticket cards use.
 */
public final class CommonUi {
    public static final void airportPicker(String title, Callback0 onDismiss, Callback1 onPick, zq composer,
            int changed) {
        UiComponents.AirportSearchField(title, (ic0) onDismiss, (kc0) onPick, composer, changed);
    }

    public static final void editDialog(String date, Callback0 onDismiss, Callback1 onConfirm, zq composer,
            int changed) {
        UiComponents.DateField(date, (ic0) onDismiss, (kc0) onConfirm, composer, changed);
    }

    public static final void divider(int changed, int defaults, zq composer, Modifier modifier) {
        UiComponents.Divider(changed, defaults, composer, modifier);
    }

    public static final void expandableSection(boolean expanded, Callback0 onToggle, String showText, String hideText,
            Modifier modifier, boolean enabled, wp content, zq composer, int changed, int defaults) {
        UiComponents.ExpandableRow(expanded, (ic0) onToggle, showText, hideText, modifier, enabled, content, composer,
                changed, defaults);
    }

    public static final float pulseAlpha(zq composer) {
        return UiComponents.pulseAlpha(composer);
    }

    public static final void linkRow(DayName day, List links, Modifier modifier, zq composer, int changed) {
        UiComponents.ItemList(day, links, modifier, composer, changed);
    }
}
