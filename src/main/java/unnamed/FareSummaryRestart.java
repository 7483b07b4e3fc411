package unnamed;

import com.garlatec.bridgefare.engine.Currency;

import java.util.List;

public final class FareSummaryRestart implements Fn2 {
    public final ThemeMode themeMode;
    public final Currency currency;
    public final String title;
    public final String note;
    public final List airlineNames;
    public final ValueHandler convertTransform;
    public final ValueHandler usefulHoursTransform;
    public final ValueHandler stopsTransform;
    public final ValueHandler applyTransform;
    public final Action onClear;
    public final int changed;

    public FareSummaryRestart(ThemeMode themeMode, Currency currency, String title, String note, List airlineNames,
            ValueHandler convertTransform, ValueHandler usefulHoursTransform, ValueHandler stopsTransform, ValueHandler applyTransform, Action onClear,
            int changed) {
        this.themeMode = themeMode;
        this.currency = currency;
        this.title = title;
        this.note = note;
        this.airlineNames = airlineNames;
        this.convertTransform = convertTransform;
        this.usefulHoursTransform = usefulHoursTransform;
        this.stopsTransform = stopsTransform;
        this.applyTransform = applyTransform;
        this.onClear = onClear;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.FareSummary(themeMode, currency, title, note, airlineNames, convertTransform, usefulHoursTransform,
                stopsTransform, applyTransform, onClear, composer, flags);
        return UnitValue.INSTANCE;
    }
}
