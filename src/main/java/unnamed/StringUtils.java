/*
 * Returns the first count characters, or all of text when it is shorter. A negative count throws
 * IllegalArgumentException.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static final String takeChars(int count, String text) {
        return StringsKt.take(text, count);
    }
}
