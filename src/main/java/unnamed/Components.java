/*
 * Forwards each search-panel call to a UiComponents function, keeping the argument order, so the
 * panel can use its own names. Listeners arrive already typed as Action or ValueHandler and pass
 * through without casts. The changed and defaults flags go on untouched, so callers set them as
 * UiComponents expects.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * The shared components under the names the search panel uses.
 */
public final class Components {
    /**
     * Refers to the very PaddingBox object that UiComponents.tightPadding holds; it is read once,
     * when this class initialises.
     */
    public static final PaddingBox tightPadding = UiComponents.tightPadding;

    public static final void textInput(String label, String code, Action onClick, Modifier modifier, UiComposer composer,
            int changed) {
        UiComponents.AirportField(label, code, onClick, modifier, composer, changed);
    }

    /**
     * dateInput draws a TagChip, and its argument order is label, modifier, onClick, content,
     * unlike textInput's label, code, onClick, modifier.
     */
    public static final void dateInput(String label, Modifier modifier, Action onClick, ComposableBlock content, UiComposer composer,
            int changed, int defaults) {
        UiComponents.TagChip(label, modifier, onClick, content, composer, changed, defaults);
    }

    public static final void stepper(String label, String value, Action onDecrease, Action onIncrease, Modifier modifier,
            String compactValue, UiComposer composer, int changed, int defaults) {
        UiComponents.Stepper(label, value, onDecrease, onIncrease, modifier, compactValue, composer,
                changed, defaults);
    }

    public static final void dropdown(String label, String current, List options, ValueHandler onSelect,
            Modifier modifier, UiComposer composer, int changed) {
        UiComponents.Dropdown(label, current, options, onSelect, modifier, composer, changed);
    }

    public static final void hubList(String origin, String destination, List hubs, ValueHandler onToggle,
            ValueHandler onPreset, Modifier modifier, UiComposer composer, int changed) {
        UiComponents.BridgeHubPicker(origin, destination, hubs, onToggle, onPreset, modifier, composer,
                changed);
    }

    /**
     * Same target as CommonUi.expandableSection, but here onToggle is already an Action, so no
     * cast is needed.
     */
    public static final void expandableSection(boolean expanded, Action onToggle, String showText, String hideText,
            Modifier modifier, boolean enabled, ComposableBlock content, UiComposer composer, int changed, int defaults) {
        UiComponents.ExpandableRow(expanded, onToggle, showText, hideText, modifier, enabled, content, composer,
                changed, defaults);
    }

    public static final void sectionTitle(String text, Modifier modifier, UiComposer composer, int changed) {
        UiComponents.Title(text, modifier, composer, changed);
    }

    /**
     * separator and CommonUi.divider both reach UiComponents.Divider, passing the flags before the
     * modifier.
     */
    public static final void separator(int changed, int defaults, UiComposer composer, Modifier modifier) {
        UiComponents.Divider(changed, defaults, composer, modifier);
    }
}
