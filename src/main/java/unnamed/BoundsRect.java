package unnamed;

/** An integer rectangle in pixels. */
public final class BoundsRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public BoundsRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final String toString() {
        return "BoundsRect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ')';
    }
}
