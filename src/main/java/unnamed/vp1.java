package unnamed;

import kotlin.text.StringsKt;

public final class vp1 {
    public static final CharSequence K(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static final String J(int count, String text) {
        return StringUtils.takeChars(count, text);
    }
}
