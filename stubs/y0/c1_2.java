// Stand-in for AndroidX core's ViewCompat clip-bounds setter, on the framework View.
package y0;

import android.graphics.Rect;
import android.view.View;

public final class c1_2 {
    private c1_2() {
    }

    /** setClipBounds: the view draws only inside rect (null clears the clip). */
    public static void g(View view, Rect rect) {
        view.setClipBounds(rect);
    }
}
