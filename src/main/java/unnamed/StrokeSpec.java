/*
 * A DrawStyleSpec that holds only a final stroke width.
 */
package unnamed;

public final class StrokeSpec extends DrawStyleSpec {
    public final float width;

    public StrokeSpec(float width) {
        this.width = width;
    }
}
