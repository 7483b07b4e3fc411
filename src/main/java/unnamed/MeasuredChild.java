/*
 * A child's measured size and its recorded position. Calling place again overwrites the position.
 */
package unnamed;

/** A measured child: its size, and where it was placed (0, 0 until place is called). */
public class MeasuredChild {
    public final int width;
    public final int height;
    public int x;
    public int y;

    public MeasuredChild(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void place(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
