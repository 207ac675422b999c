// Stand-in for AndroidX DrawerLayout.DrawerListener (the slide event).
package drawer;

import android.view.View;

public interface DrawerEventListener {
    void onDrawerSlide(View drawerView, float slideOffset);
}
