/*
 * A contract for drawing primitives and unit conversions, with canvas access through
 * getDrawContext. Packed longs follow the layout described on the interface. For example, an
 * offset of x 2 and y 3 keeps the float bits of 2 in the high word and those of 3 in the low word.
 */
package unnamed;

/**
 * Draws into the context's canvas. Offsets, sizes and corner radii are two floats packed into a
 * long (x or width in the high 32 bits), colors are packed sRGB colors (ARGB in the high 32 bits),
 * and sp values are text units (unit type 1 at bit 32, the float in the low 32 bits).
 */
public interface DrawingScope extends ScreenDensity {
    /**
     * The context whose DrawParams supplies the canvas, size, density and layout direction.
     */
    DrawingContext getDrawContext();

    /** sp to dp. */
    float toDp(long sp);

    /** Fills, or with a stroke outlines, a rect of size at the origin with brush, else color. */
    void drawWithBrush(BrushShader brush, long size, long color, float alpha, StrokeSpec stroke);

    /** cap: 0 butt, 1 round, 2 square. */
    void drawLine(long color, long start, long end, float strokeWidth, int cap);

    long getCenter();

    void drawImage(BitmapImage image, long topLeft);

    /** A pixel size to a dp size. */
    long toDpSize(long size);

    /**
     * Takes a packed sp value, not a raw float: 16 sp is unit type 1 shifted to bit 32, ORed with
     * the float bits of 16.
     */
    float textUnitToPx(long sp);

    /** blendMode: the blend mode's ordinal, 3 being source-over. */
    void drawRect(long color, long topLeft, long size, float alpha, int blendMode);

    long getSize();

    LayoutDirectionKind getLayoutDirection();

    /** Pixels to sp. */
    long toSp(float px);

    float intToDp(int px);

    float pxToDp(float px);

    /**
     * style picks the fill or the outline: a plain DrawStyleSpec fills, a StrokeSpec outlines.
     */
    void drawPath(ShapePath path, FillBrush brush, float alpha, DrawStyleSpec style, int blendMode);

    void drawCircle(float radius, long center, long color);

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius);

    long dpToSp(float dp);

    /** A dp size to a pixel size. */
    long toSize(long dpSize);
}
