// Stand-in for AndroidX ConstraintLayout, on FrameLayout: children with layout.ConstraintParams are
// placed by their edge and circle constraints; other children (from XML) keep FrameLayout's
// gravity and margins.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;

import layout.ConstraintParams;
import solver.LayoutWidget;

public class ConstraintLayout extends FrameLayout {
    /** Children being solved in the current pass, to stop on a constraint cycle. */
    private final HashSet<View> solving = new HashSet<>();
    private final HashSet<View> solved = new HashSet<>();
    /** The padded content box of the current pass. */
    private int innerW, innerH;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        innerW = getMeasuredWidth() - padW;
        innerH = getMeasuredHeight() - padH;
        solving.clear();
        solved.clear();
        int right = 0, bottom = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != GONE && child.getLayoutParams() instanceof ConstraintParams) {
                LayoutWidget w = solve(child);
                child.measure(MeasureSpec.makeMeasureSpec(w.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(w.height, MeasureSpec.EXACTLY));
                right = Math.max(right, w.left + w.width);
                bottom = Math.max(bottom, w.top + w.height);
            }
        }
        // A wrapping layout grows to hold its placed children.
        setMeasuredDimension(grow(widthMeasureSpec, getMeasuredWidth(), right + padW),
                grow(heightMeasureSpec, getMeasuredHeight(), bottom + padH));
    }

    private static int grow(int spec, int size, int wanted) {
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.EXACTLY || wanted <= size) {
            return size;
        }
        return mode == MeasureSpec.AT_MOST ? Math.min(wanted, MeasureSpec.getSize(spec)) : wanted;
    }

    /** Solves child's frame (relative to the padded content box) into its widget. */
    private LayoutWidget solve(View child) {
        ConstraintParams p = (ConstraintParams) child.getLayoutParams();
        if (solved.contains(child) || !solving.add(child)) {
            return p.widget;
        }
        int[] x = axis(p.e, p.f, p.g, p.h, p.width, child.getMeasuredWidth(), p.leftMargin, p.rightMargin, innerW, true);
        int[] y = axis(p.i, -1, -1, p.l, p.height, child.getMeasuredHeight(), p.topMargin, p.bottomMargin, innerH, false);
        if (p.circleConstraint != -1) {
            int[] target = frame(p.circleConstraint);
            double angle = Math.toRadians(p.circleAngle);
            // Centre on the target's centre, circleRadius away, clockwise from 12 o'clock.
            double cx = target[0] + target[2] / 2.0 + p.circleRadius * Math.sin(angle);
            double cy = target[1] + target[3] / 2.0 - p.circleRadius * Math.cos(angle);
            x[0] = (int) Math.round(cx - x[1] / 2.0);
            y[0] = (int) Math.round(cy - y[1] / 2.0);
        }
        p.widget.set(x[0], y[0], x[1], y[1]);
        solving.remove(child);
        solved.add(child);
        return p.widget;
    }

    /**
     * One axis: start anchor from startToStart/startToEnd, end anchor from endToStart/endToEnd.
     * Returns {position, size}.
     */
    private int[] axis(int sToS, int sToE, int eToS, int eToE, int lpSize, int measured, int startMargin,
                       int endMargin, int inner, boolean horizontal) {
        Integer start = sToS != -1 ? Integer.valueOf(edge(sToS, false, inner, horizontal))
                : sToE != -1 ? Integer.valueOf(edge(sToE, true, inner, horizontal)) : null;
        Integer end = eToS != -1 ? Integer.valueOf(edge(eToS, false, inner, horizontal))
                : eToE != -1 ? Integer.valueOf(edge(eToE, true, inner, horizontal)) : null;
        int size;
        if (lpSize > 0) {
            size = lpSize;
        } else if (lpSize == LayoutParams.MATCH_PARENT) {
            size = Math.max(0, inner - startMargin - endMargin);
        } else if (lpSize == 0 && start != null && end != null) {
            size = Math.max(0, end - endMargin - start - startMargin);
        } else {
            size = measured;
        }
        int pos;
        if (start != null && end != null) {
            // Centred between both anchors (bias one half).
            pos = start + startMargin + (end - endMargin - start - startMargin - size) / 2;
        } else if (start != null) {
            pos = start + startMargin;
        } else if (end != null) {
            pos = end - endMargin - size;
        } else {
            pos = 0;
        }
        return new int[]{pos, size};
    }

    /** The start (or end) edge of the parent (id 0) or of the sibling with that id. */
    private int edge(int id, boolean endEdge, int inner, boolean horizontal) {
        if (id == 0) {
            return endEdge ? inner : 0;
        }
        int[] f = frame(id);
        int pos = horizontal ? f[0] : f[1], size = horizontal ? f[2] : f[3];
        return endEdge ? pos + size : pos;
    }

    /** {left, top, width, height} of the sibling with that id; an unknown id is the parent. */
    private int[] frame(int id) {
        for (int k = 0; k < getChildCount(); k++) {
            View view = getChildAt(k);
            if (view.getId() == id) {
                if (view.getLayoutParams() instanceof ConstraintParams) {
                    LayoutWidget w = solve(view);
                    return new int[]{w.left, w.top, w.width, w.height};
                }
                return new int[]{view.getLeft() - getPaddingLeft(), view.getTop() - getPaddingTop(),
                        view.getMeasuredWidth(), view.getMeasuredHeight()};
            }
        }
        return new int[]{0, 0, innerW, innerH};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != GONE && child.getLayoutParams() instanceof ConstraintParams) {
                LayoutWidget w = ((ConstraintParams) child.getLayoutParams()).widget;
                int l = getPaddingLeft() + w.left, t = getPaddingTop() + w.top;
                child.layout(l, t, l + w.width, t + w.height);
            }
        }
    }
}
