package com.mitero.slimbodyshape.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import gesture.ScaleAndMoveInterface;
import gesture.TouchInterface;

/**
 * Photo view of the edit screen. It takes the size of its bitmap fitted into the space it is given,
 * so the tools' frames, bounded by the view, stay on the photo. Two fingers zoom and pan the
 * photo; one finger pans it or, while a TouchInterface is set, goes to that interface in bitmap
 * coordinates. The ScaleAndMoveInterface hears when a zoom or pan ends.
 */
public class SizeCustomImageView extends ImageView {
    /** Zooming in stops at this many times the fitted scale. */
    public static final float MAX_ZOOM = 8.0f;

    public final Matrix viewMatrix = new Matrix();
    public final Matrix startMatrix = new Matrix();
    public final float[] values = new float[9];
    public ScaleAndMoveInterface scaleAndMoveInterface;
    public TouchInterface touchInterface;
    public float startX, startY, startDistance;
    /** True while the current gesture zooms or pans the photo. */
    public boolean moving;
    /** True while a single-finger touch goes to the TouchInterface. */
    public boolean handing;

    public SizeCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnScaleAndMoveInterface(ScaleAndMoveInterface listener) {
        scaleAndMoveInterface = listener;
    }

    public void setOnTouchInterface(TouchInterface listener) {
        touchInterface = listener;
    }

    /**
     * A bitmap of the size already shown keeps the zoom and pan (the tools swap in their edited
     * copies and compare swaps in the original); any other bitmap is fitted anew.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Drawable old = getDrawable();
        boolean sameSize = old != null && bitmap != null && old.getIntrinsicWidth() == bitmap.getWidth()
                && old.getIntrinsicHeight() == bitmap.getHeight();
        super.setImageBitmap(bitmap);
        if (!sameSize) {
            fit();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float scale = Math.min((float) MeasureSpec.getSize(widthMeasureSpec) / drawable.getIntrinsicWidth(),
                (float) MeasureSpec.getSize(heightMeasureSpec) / drawable.getIntrinsicHeight());
        setMeasuredDimension(Math.round(drawable.getIntrinsicWidth() * scale), Math.round(drawable.getIntrinsicHeight() * scale));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** The scale at which the whole bitmap fits the view, or 1 before there is a bitmap and a size. */
    public float getCalculatedMinScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return 1.0f;
        }
        return Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
    }

    public final void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float scale = getCalculatedMinScale();
        viewMatrix.setScale(scale, scale);
        viewMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2.0f,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2.0f);
        setImageMatrix(viewMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchInterface != null) {
                    handing = true;
                    handTouch(event, 0);
                } else {
                    startGesture(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a hand-over touch into a zoom; the hand-over ends unused.
                if (handing) {
                    handing = false;
                    touchInterface.onWarpTouch(-1.0f, -1.0f, 2);
                }
                startGesture(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining fingers go on from where they are.
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handing) {
                    handTouch(event, 1);
                } else if (moving) {
                    move(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handing) {
                    handing = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        handTouch(event, 2);
                    } else {
                        touchInterface.onWarpTouch(-1.0f, -1.0f, 2);
                    }
                } else if (moving) {
                    moving = false;
                    if (scaleAndMoveInterface != null) {
                        scaleAndMoveInterface.onFinished();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Passes the touch to the TouchInterface, mapped from view to bitmap coordinates. */
    public final void handTouch(MotionEvent event, int phase) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        viewMatrix.invert(inverse);
        inverse.mapPoints(point);
        touchInterface.onWarpTouch(point[0], point[1], phase);
    }

    /** Starts a pan (one finger) or a zoom (two or more) from the pointers still down. */
    public final void startGesture(MotionEvent event) {
        moving = true;
        startMatrix.set(viewMatrix);
        int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] pointers = pointers(event, up);
        startX = pointers[0];
        startY = pointers[1];
        startDistance = pointers[2];
    }

    public final void move(MotionEvent event) {
        float[] pointers = pointers(event, -1);
        viewMatrix.set(startMatrix);
        if (startDistance > 0 && pointers[2] > 0) {
            float fitScale = getCalculatedMinScale();
            startMatrix.getValues(values);
            // Keep the total scale between the fitted scale and MAX_ZOOM times it.
            float scale = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, values[Matrix.MSCALE_X] * pointers[2] / startDistance));
            float factor = scale / values[Matrix.MSCALE_X];
            viewMatrix.postScale(factor, factor, startX, startY);
        }
        viewMatrix.postTranslate(pointers[0] - startX, pointers[1] - startY);
        setImageMatrix(viewMatrix);
    }

    /** {mid x, mid y, spread} of the pointers, leaving out the one at index skip. */
    public static float[] pointers(MotionEvent event, int skip) {
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int k = 0; k < event.getPointerCount(); k++) {
            if (k != skip) {
                sumX += event.getX(k);
                sumY += event.getY(k);
                count++;
            }
        }
        float midX = sumX / count, midY = sumY / count, spread = 0;
        if (count > 1) {
            for (int k = 0; k < event.getPointerCount(); k++) {
                if (k != skip) {
                    spread += (float) Math.hypot(event.getX(k) - midX, event.getY(k) - midY);
                }
            }
            spread /= count;
        }
        return new float[]{midX, midY, spread};
    }
}
