/*
 * Makes log tags by delegating to WorkManager's Logger. The class has no instances.
 */
package unnamed;

import androidx.work.Logger;

public final class LogTagFactory {
    private LogTagFactory() {
    }

    /** WorkManager's log tag for name: "WM-" + name, cut to 23 characters. */
    public static String create(String name) {
        return Logger.tagWithPrefix(name);
    }
}
