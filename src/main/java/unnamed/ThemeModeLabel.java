/*
 * Composes an appearance chip's label for one mode, leaving every other Text setting at its
 * default.
 */
package unnamed;

import java.util.Locale;

/**
 * An appearance chip's label: the mode's name, capitalised.
 */
public final class ThemeModeLabel implements Fn2 {
    public final ThemeMode mode;

    public ThemeModeLabel(ThemeMode mode, byte kind) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String name = mode.name();
        // SYSTEM becomes System; 131070 sets bits 1 through 16, so every optional argument falls
        // back to its default.
        TextUi.text(name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT), null, 0L, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, (UiComposer) composer, 0, 0, 131070);
        return UnitValue.INSTANCE;
    }
}
