/*
 * Re-runs UiComponents.ItemList with a captured day name, item list, modifier and changed flags.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class ItemListRestart implements Fn2 {
    public final DayName dayName;
    public final List items;
    public final Modifier modifier;
    public final int changed;

    public ItemListRestart(DayName dayName, List items, Modifier modifier, int changed) {
        this.dayName = dayName;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object ignored) {
        UiComposer composer = (UiComposer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        UiComponents.ItemList(dayName, items, modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
