package unnamed;

import kotlin.text.StringsKt;

public final class cq1 {
    public static final boolean s(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
