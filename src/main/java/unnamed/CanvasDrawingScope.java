package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

/** A DrawingScope over drawParams: its canvas, density, layout direction and size. */
public final class CanvasDrawingScope implements DrawingScope {
    public final DrawParams drawParams = new DrawParams();
    public final DrawingContext drawContext = new DrawingContext(this);

    static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    private static long sp(float value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    private static Paint paint(FillBrush brush, long color, float alpha, DrawStyleSpec style, int blendMode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (brush != null) {
            paint.setShader(brush.shader);
        } else {
            paint.setColor((int) (color >>> 32));
        }
        paint.setAlpha(Math.round(paint.getAlpha() * alpha));
        if (style instanceof StrokeSpec) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(((StrokeSpec) style).width);
        }
        paint.setBlendMode(BlendMode.values()[blendMode]);
        return paint;
    }

    private android.graphics.Canvas canvas() {
        return drawParams.canvas.canvas;
    }

    @Override
    public final DrawingContext getDrawContext() {
        return drawContext;
    }

    @Override
    public final float getDensity() {
        return drawParams.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return drawParams.density.getFontScale();
    }

    @Override
    public final float toDp(long sp) {
        return y(sp) * getFontScale();
    }

    @Override
    public final float textUnitToPx(long sp) {
        return toPx(toDp(sp));
    }

    @Override
    public final long toSp(float px) {
        return dpToSp(px / getDensity());
    }

    @Override
    public final long dpToSp(float dp) {
        return sp(dp / getFontScale());
    }

    @Override
    public final float intToDp(int px) {
        return px / getDensity();
    }

    @Override
    public final float pxToDp(float px) {
        return px / getDensity();
    }

    @Override
    public final long toDpSize(long size) {
        return pack(x(size) / getDensity(), y(size) / getDensity());
    }

    @Override
    public final long toSize(long dpSize) {
        return pack(toPx(x(dpSize)), toPx(y(dpSize)));
    }

    @Override
    public final long getSize() {
        return drawContext.getSize();
    }

    @Override
    public final long getCenter() {
        long size = getSize();
        return pack(x(size) / 2, y(size) / 2);
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        return drawParams.layoutDirection;
    }

    @Override
    public final void drawWithBrush(BrushShader brush, long size, long color, float alpha, StrokeSpec stroke) {
        canvas().drawRect(0, 0, x(size), y(size), paint(brush, color, alpha, stroke, 3));
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth, int cap) {
        Paint paint = paint(null, color, 1f, new StrokeSpec(strokeWidth), 3);
        paint.setStrokeCap(Paint.Cap.values()[cap]);
        canvas().drawLine(x(start), y(start), x(end), y(end), paint);
    }

    @Override
    public final void drawImage(BitmapImage image, long topLeft) {
        canvas().drawBitmap(image.bitmap, x(topLeft), y(topLeft), new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, int blendMode) {
        float left = x(topLeft);
        float top = y(topLeft);
        canvas().drawRect(left, top, left + x(size), top + y(size), paint(null, color, alpha, null, blendMode));
    }

    @Override
    public final void drawPath(ShapePath path, FillBrush brush, float alpha, DrawStyleSpec style, int blendMode) {
        canvas().drawPath(path.path, paint(brush, 0L, alpha, style, blendMode));
    }

    @Override
    public final void drawCircle(float radius, long center, long color) {
        canvas().drawCircle(x(center), y(center), radius, paint(null, color, 1f, null, 3));
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius) {
        float left = x(topLeft);
        float top = y(topLeft);
        canvas().drawRoundRect(left, top, left + x(size), top + y(size), x(cornerRadius), y(cornerRadius), paint(null, color, 1f, null, 3));
    }
}
