// Stand-in for AppCompat's DrawerArrowDrawable: three bars (the menu icon) turning into a back
// arrow as progress goes from 0 to 1; mirrored flips it for a right-to-left or closing turn.
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    public boolean mirrored;
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Icon side, bar length, bar thickness and gap, in px. */
    private final float size, barLength, barThickness, gap;

    public ArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = 24 * density;
        barLength = 18 * density;
        barThickness = 2 * density;
        gap = 3 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(barThickness);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect b = getBounds();
        float t = progress;
        // The outer bars shorten towards the arrow head and tilt 45 degrees; the middle bar stays.
        float armLength = lerp(barLength, (float) Math.hypot(barLength / 2, barLength / 2) / 1.5f, t);
        float armDx = (float) (armLength * Math.cos(Math.toRadians(45 * t)));
        float armDy = (float) (armLength * Math.sin(Math.toRadians(45 * t)));
        float offsetY = lerp(gap + barThickness, 0, t);
        float half = barLength / 2;
        path.rewind();
        path.moveTo(-half, -offsetY);
        path.rLineTo(armDx, -armDy);
        path.moveTo(-half, 0);
        path.rLineTo(barLength, 0);
        path.moveTo(-half, offsetY);
        path.rLineTo(armDx, armDy);
        canvas.save();
        canvas.translate(b.centerX(), b.centerY());
        if (mirrored) {
            canvas.scale(-1, 1);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) size;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
