// Stand-in for AndroidX DrawerLayout, on FrameLayout: the child laid out with gravity start is the
// drawer, VISIBLE when open and INVISIBLE when closed; listeners hear the slide (1 open, 0 closed).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import drawer.DrawerEventListener;

public class DrawerLayout extends android.widget.FrameLayout {
    private final ArrayList<DrawerEventListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrawerListener(DrawerEventListener listener) {
        listeners.add(listener);
    }

    /** The child whose layout gravity is start (or left), or null. */
    private View drawer() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == drawer()) {
            child.setVisibility(INVISIBLE);
        }
    }

    /** Opens the drawer. */
    public void q() {
        slide(true);
    }

    /** Closes the drawer (animate is taken as given: the drawer closes at once). */
    public void c(boolean animate) {
        slide(false);
    }

    private void slide(boolean open) {
        View drawer = drawer();
        if (drawer == null) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        drawer.bringToFront();
        for (DrawerEventListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
        }
    }
}
