/*
 * A horizontal slider view: a rounded track with a bitmap pointer that the user drags to pick a
 * whole-number progress between a minimum and maximum taken from layout attributes. The position
 * is held as normalizedValue in 0..1. Touch handling sets it from the finger's x,
 * notifyProgressChanged turns it back into a rounded progress and tells the listener, and onDraw
 * maps it to a pixel x through valueToX. setProgress goes the other way, from a progress value to
 * normalizedValue.
 */
package com.mitero.slimbodyshape.Progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mitero.slimbodyshape.R;

import app.callbacks.AttrIds;

import listener.ProgressChangeListener;

public class BodyShapeChangeBar extends View {

    public static final int ACCENT_COLOR = Color.argb(255, 51, 181, 229);
    /**
     * The fill paint is static and shared by every bar, which sets its color before each use; each
     * bar has its own border paint.
     */
    public static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Bitmap pointerBitmap;
    public final double minValue, maxValue;
    public final int inactiveColor;
    public final int activeColor;
    /**
     * Half the pointer bitmap's size, used to center the bitmap on the value's x and on the view's
     * vertical middle.
     */
    public final float pointerHalfWidth;
    public final float pointerHalfHeight;
    /**
     * Set to 0.45 of the pointer's half height, it serves both as the track's thickness and as its
     * corner radius.
     */
    public final float cornerRadius;
    /**
     * Equal to the pointer's half width, so the pointer stays inside the view at both ends of the
     * track.
     */
    public final float padding;
    public ProgressChangeListener changeListener;
    public double normalizedValue = 0.000d;
    public final RectF barRect = new RectF();
    /**
     * Last rounded progress; notifyProgressChanged compares against it to decide whether to call
     * the listener.
     */
    public long progress;

    public BodyShapeChangeBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray customTypedArray = context.obtainStyledAttributes(attrs, AttrIds.bodyShapeAttrs, 0, 0);
        // Attributes are read by index into AttrIds.bodyShapeAttrs; without a drawable at index 7
        // the bundled pointer drawable is used.
        Drawable pointerDrawable = customTypedArray.getDrawable(7);
        if (pointerDrawable == null)
            pointerDrawable = this.getResources().getDrawable(R.drawable.pointer);
        final int pointerHeight = (int) customTypedArray.getDimension(6, pointerDrawable.getIntrinsicHeight());
        // The pointer is rendered once into a bitmap of the requested height with its aspect ratio
        // kept: an intrinsic 30x60 drawable with a requested height of 40 gives a 20x40 bitmap.
        final float pointerAspectRatio = (float) pointerDrawable.getIntrinsicHeight() / (float) pointerDrawable.getIntrinsicWidth();
        final int pointerWidth = (int) (pointerHeight / pointerAspectRatio);
        pointerBitmap = Bitmap.createBitmap(pointerWidth, pointerHeight, Bitmap.Config.ARGB_8888);
        final Canvas pointerCanvas = new Canvas(pointerBitmap);
        pointerDrawable.setBounds(0, 0, pointerWidth, pointerHeight);
        pointerDrawable.draw(pointerCanvas);
        minValue = customTypedArray.getFloat(4, 0.0f);
        maxValue = customTypedArray.getFloat(3, 100.0f);
        normalizedValue = normalize(customTypedArray.getFloat(5, (float) minValue));
        // With min 0, max 100 and a start value of 42.6 this gives a progress of 43.
        progress = Math.round((maxValue - minValue) * normalizedValue + minValue);
        inactiveColor = customTypedArray.getColor(0, Color.GRAY);
        activeColor = customTypedArray.getColor(1, ACCENT_COLOR);
        int borderColor = customTypedArray.getColor(1, 0);
        // Recycling returns the TypedArray to its pool, so every attribute has to be read before
        // this point.
        customTypedArray.recycle();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0f);
        borderPaint.setColor(borderColor);
        pointerHalfWidth = 0.5f * pointerBitmap.getWidth();
        pointerHalfHeight = 0.5f * pointerBitmap.getHeight();
        cornerRadius = 0.45f * pointerHalfHeight;
        padding = pointerHalfWidth;



        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void setNormalizedValue(final double value) {
        // Only the lower bound is clamped here; updateFromTouch already limits what it passes to
        // at most 1.
        normalizedValue = Math.max(0, value);
        invalidate();
    }

    public void setOnSeekBarChangeListener(final ProgressChangeListener listener) {
        changeListener = listener;
    }
    public void setProgress(final double value) {
        // Normalizes before the range check, so a zero-width range accepts only its one value and
        // stores 0. Progress is set without calling the listener: 42.6 on a 0..100 bar stores
        // 0.426 and progress 43.
        final double v = normalize(value);
        if (value > maxValue || value < minValue)
            throw new IllegalArgumentException("Value should be in the middle of max and min value");
        normalizedValue = v;
        progress = Math.round(value);
        invalidate();
    }

    public final float valueToX(final double normalizedValue) {
        // Maps 0..1 onto the track; with width 300 and padding 20, a value of 0.5 gives 20 + 0.5 *
        // 260 = 150. A value outside 0..1, such as the value 0 of a bar from 10 to 100, stops at
        // the track's end.
        return (float) (padding + Math.max(0, Math.min(1, normalizedValue)) * (getWidth() - 2 * padding));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The track is a strip cornerRadius thick, centered vertically: a height of 40 with radius
        // 9 gives top 15.5 and bottom 24.5.
        barRect.top = 0.5f * (getHeight() - cornerRadius);
        barRect.bottom = 0.5f * (getHeight() + cornerRadius);
        barRect.left = padding;
        barRect.right = getWidth() - padding;

        fillPaint.setColor(inactiveColor);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, fillPaint);

        // The active segment runs from the x of the value 0 to the current x, in left-to-right
        // order. With min -50 and max 50, 0 sits mid-track and the fill grows outward either way;
        // with min 0 or above, normalize(0) is 0 or less and valueToX clamps it to the left end.
        if (valueToX(normalize(0.0d)) < valueToX(normalizedValue)) {
            barRect.left = valueToX(normalize(0.0d));
            barRect.right = valueToX(normalizedValue);
        } else {
            barRect.right = valueToX(normalize(0.0d));
            barRect.left = valueToX(normalizedValue);
        }
        fillPaint.setColor(activeColor);
        // When the range crosses zero one end of the segment sits mid-track, so it is drawn square
        // instead of rounded.
        if (minValue < 0)
            canvas.drawRect(barRect, fillPaint);
        else
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, fillPaint);

        // Reset to the full track so the border outlines all of it, not just the active part.
        barRect.left = padding;
        barRect.right = getWidth() - padding;
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, borderPaint);

        canvas.drawBitmap(pointerBitmap, valueToX(normalizedValue) - pointerHalfWidth, 0.5f * getHeight() - pointerHalfHeight, fillPaint);
    }

    @Override
    public final synchronized void onMeasure(final int widthSpec, final int heightSpec) {
        // Width falls back to 200 pixels only when unspecified; height is the pointer bitmap's
        // height, cut down to the offered size for both AT_MOST and EXACTLY.
        int width = 200;
        if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.UNSPECIFIED) {
            width = View.MeasureSpec.getSize(widthSpec);
        }
        int height = pointerBitmap.getHeight();
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    public final void notifyProgressChanged() {
        // On a 0..100 bar, moving from 0.501 to 0.504 keeps 50 and fires nothing, while reaching
        // 0.506 gives 51 and fires once.
        final long newProgress = Math.round((maxValue - minValue) * normalizedValue + minValue);
        if (newProgress != progress) {
            progress = newProgress;

            if (changeListener != null)
                changeListener.onProgressChanged(progress);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // A disabled bar returns false so the event passes on; an enabled one returns true for
        // every action, consuming the whole gesture.
        if (!isEnabled())
            return false;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                updateFromTouch(event);

                // Stops a scrolling parent from taking over the drag once it starts.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);

                // Set directly so the listener hears the current value at every drag start, even
                // when unchanged.
                progress = Math.round((maxValue - minValue) * normalizedValue + minValue);

                if (changeListener != null) {
                    changeListener.onStartTracking();
                    changeListener.onProgressChanged(progress);
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                updateFromTouch(event);
                notifyProgressChanged();
                break;

            case MotionEvent.ACTION_UP:
                updateFromTouch(event);
                notifyProgressChanged();

                if (changeListener != null)
                    changeListener.onStopTracking();
                break;
            // A cancelled gesture ends tracking but keeps the last position, without reading the
            // cancelled event's coordinates.
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null)
                    changeListener.onStopTracking();
                break;
        }

        return true;
    }

    public final void updateFromTouch(final MotionEvent event) {
        // Uses the pointer at the highest index: width 300, padding 20 and x 95 give (95 - 20) /
        // 260, about 0.288; touches past either end clamp to 0 or 1.
        float x = event.getX(event.getPointerCount() - 1);
        float width = getWidth();

        // Before layout, or when the view is no wider than the pointer, there is no track to
        // divide by, so the value falls to 0.
        if (width <= 2 * padding) {
            setNormalizedValue(0d);
        } else {
            setNormalizedValue(Math.min(1.0f, Math.max(0.0f, (x - padding) / (width - 2 * padding))));
        }
    }

    public final double normalize(final double value) {
        // A zero-width range returns 0 instead of dividing by zero. The result is not clamped:
        // with min 10 and max 110, 35 gives 0.25 and 0 gives -0.1.
        if (0.0f == maxValue - minValue)
            return 0.0f;
        else
            return (value - minValue) / (maxValue - minValue);
    }

    public long getProgress() {
        return progress;
    }
}
