/*
 * Drives a drawer-toggle arrow icon from the drawer's slide position. The constructor uses an
 * AppCompat-backed delegate when the activity is a DelegateProvider and a framework delegate
 * otherwise. The delegate supplies the action bar context the arrow is drawn in and the current up
 * indicator. Each onDrawerSlide passes the slide offset to setProgress, which sets the arrow's
 * mirrored flag at the two end values and stores the progress, redrawing only on change.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mitero.slimbodyshape.R;

import compat.CompatActivity;
import compat.CompatToggleDelegate;
import compat.DelegateProvider;
import compat.FrameworkToggleDelegate;
import compat.ToggleDelegate;
import drawer.DrawerEventListener;
import graphics.ArrowDrawable;

public final class DrawerToggleHelper implements DrawerEventListener {
    public final Drawable homeIcon;
    public final ToggleDelegate delegate;
    public final DrawerLayout drawerLayout;
    public final int openDescRes;
    public final int closeDescRes;
    public final ArrowDrawable arrowDrawable;
    public boolean arrowEnabled = true;
    public boolean flipped = false;

    public DrawerToggleHelper(Activity activity, DrawerLayout drawerLayout) {
        delegate = activity instanceof DelegateProvider ? new CompatToggleDelegate(((CompatActivity) activity)
                .getCompatDelegate()) : new FrameworkToggleDelegate(0,
                activity);
        this.drawerLayout = drawerLayout;
        openDescRes = R.string.app_name;
        closeDescRes = R.string.app_name;
        arrowDrawable = new ArrowDrawable(delegate.getActionBarContext());
        homeIcon = delegate.getUpIndicator();
    }

    public final void setProgress(float progress) {
        ArrowDrawable arrow = this.arrowDrawable;

        // Exactly 1 mirrors the arrow and exactly 0 unmirrors it. Values in between leave the flag
        // as it was, so the direction holds for the whole of a slide.
        if (progress == 1F) {
            if (!arrow.mirrored) {
                arrow.mirrored = true;

                arrow.invalidateSelf();
            }
        } else if (progress == 0F) {

            if (arrow.mirrored) {
                arrow.mirrored = false;
                arrow.invalidateSelf();
            }
        }

        // The exact float comparison skips a redraw when the same offset arrives twice.
        if (arrow.progress != progress) {
            arrow.progress = progress;
            arrow.invalidateSelf();
        }

    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        setProgress(slideOffset);
    }

}
