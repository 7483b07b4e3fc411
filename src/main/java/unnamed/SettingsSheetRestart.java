/*
 * Captures every argument of one SettingsSheet call so that invoke can run the same call again
 * with the composer it is handed. The theme, currency, route endpoints, hub list and five
 * callbacks are stored unchanged and passed through in their original order.
 */
package unnamed;

import com.garlatec.bridgefare.engine.Currency;

import java.util.List;

public final class SettingsSheetRestart implements Fn2 {
    public final ThemeMode themeMode;
    public final Currency currency;
    public final String origin;
    public final String destination;
    public final List hubs;
    public final ValueHandler onThemeChange;
    public final ValueHandler onCurrencyChange;
    public final ValueHandler onHubToggle;
    public final ValueHandler onHubPreset;
    public final Action onClose;
    /**
     * Flags from the first call. invoke ORs in bit 0 before they go through
     * ComposeUtils.updateChangedFlags.
     */
    public final int changed;

    public SettingsSheetRestart(ThemeMode themeMode, Currency currency, String origin, String destination, List hubs,
            ValueHandler onThemeChange, ValueHandler onCurrencyChange, ValueHandler onHubToggle, ValueHandler onHubPreset, Action onClose,
            int changed) {
        this.themeMode = themeMode;
        this.currency = currency;
        this.origin = origin;
        this.destination = destination;
        this.hubs = hubs;
        this.onThemeChange = onThemeChange;
        this.onCurrencyChange = onCurrencyChange;
        this.onHubToggle = onHubToggle;
        this.onHubPreset = onHubPreset;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        // For example, changed 4 becomes 5 before the update.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.SettingsSheet(themeMode, currency, origin, destination, hubs, onThemeChange, onCurrencyChange,
                onHubToggle, onHubPreset, onClose, composer, flags);
        // The second invoke argument is never read, and the return value is always the Unit
        // instance.
        return UnitValue.INSTANCE;
    }
}
