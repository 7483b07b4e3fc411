package unnamed;

import com.garlatec.bridgefare.engine.Currency;

import java.util.List;

public final class FareSummaryRestart implements Fn2 {
    public final ThemeMode themeMode;
    public final Currency currency;
    public final String title;
    public final String note;
    public final List airlineNames;
    public final kc0 convertTransform;
    public final kc0 usefulHoursTransform;
    public final kc0 stopsTransform;
    public final kc0 applyTransform;
    public final ic0 onClear;
    public final int changed;

    public FareSummaryRestart(ThemeMode themeMode, Currency currency, String title, String note, List airlineNames,
            kc0 convertTransform, kc0 usefulHoursTransform, kc0 stopsTransform, kc0 applyTransform, ic0 onClear,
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
        zq composer = (zq) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.FareSummary(themeMode, currency, title, note, airlineNames, convertTransform, usefulHoursTransform,
                stopsTransform, applyTransform, onClear, composer, flags);
        return UnitValue.INSTANCE;
    }
}
