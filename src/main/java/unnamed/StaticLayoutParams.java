/*
 * Every field is final and set once, and the constructor checks none of them, so the caller must
 * keep the range and the width valid.
 */
package unnamed;

import android.text.TextPaint;

/** What a StaticLayout is built from: text[start, end) drawn with paint, wrapped at width. */
public final class StaticLayoutParams {
    public final CharSequence text;
    public final int start;
    public final int end;
    public final TextPaint paint;
    public final int width;

    public StaticLayoutParams(CharSequence text, int start, int end, TextPaint paint, int width) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.paint = paint;
        this.width = width;
    }
}
