package unnamed;

import java.text.BreakIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

/** A word break iterator over text[start, end). */
public final class BoundaryIteratorHolder {
    public final BreakIterator iterator;
    public final int start;
    public final int end;

    public BoundaryIteratorHolder(CharSequence text, int start, int end, Locale locale) {
        this.start = start;
        this.end = end;
        this.iterator = BreakIterator.getWordInstance(locale);
        this.iterator.setText(new StringCharacterIterator(text.toString(), start, end, start));
    }

    /** Checks that offset lies within [start, end]. */
    public final void setPosition(int offset) {
        if (offset < start || offset > end) {
            throw new IllegalArgumentException("Invalid offset: " + offset + ". Valid range is [" + start + " , " + end + ']');
        }
    }
}
