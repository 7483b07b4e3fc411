/*
 * The three appearance choices; entries lists them unmodifiably in declaration order.
 */
package unnamed;

import java.util.List;

/** Appearance of the app; stored in the prefs by name. */
public enum ThemeMode {
    LIGHT,
    DARK,
    SYSTEM;

    public static final List<ThemeMode> entries = List.of(values());
}
