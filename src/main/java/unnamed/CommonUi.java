/*
 * Forwards each ticket-card call to the matching UiComponents function, keeping the arguments in
 * the same order. The Callback0 and Callback1 listeners are cast to Action and ValueHandler on the
 * way. A caller must therefore pass objects that also implement those types, or the cast throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * The shared components under the names the ticket cards use.
 */
public final class CommonUi {
    public static final void airportPicker(String title, Callback0 onDismiss, Callback1 onPick, UiComposer composer,
            int changed) {
        UiComponents.AirportSearchField(title, (Action) onDismiss, (ValueHandler) onPick, composer, changed);
    }

    public static final void editDialog(String date, Callback0 onDismiss, Callback1 onConfirm, UiComposer composer,
            int changed) {
        UiComponents.DateField(date, (Action) onDismiss, (ValueHandler) onConfirm, composer, changed);
    }

    /**
     * Unlike the other calls here, divider takes the flags first and the modifier last, which
     * matches the order UiComponents.Divider uses.
     */
    public static final void divider(int changed, int defaults, UiComposer composer, Modifier modifier) {
        UiComponents.Divider(changed, defaults, composer, modifier);
    }

    /**
     * Reaches the same target as Components.expandableSection; the only difference is the cast of
     * onToggle from Callback0 to Action.
     */
    public static final void expandableSection(boolean expanded, Callback0 onToggle, String showText, String hideText,
            Modifier modifier, boolean enabled, ComposableBlock content, UiComposer composer, int changed, int defaults) {
        UiComponents.ExpandableRow(expanded, (Action) onToggle, showText, hideText, modifier, enabled, content, composer,
                changed, defaults);
    }

    public static final float pulseAlpha(UiComposer composer) {
        return UiComponents.pulseAlpha(composer);
    }

    public static final void linkRow(DayName day, List links, Modifier modifier, UiComposer composer, int changed) {
        UiComponents.ItemList(day, links, modifier, composer, changed);
    }
}
