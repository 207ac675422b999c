// Stand-in for AndroidX RecyclerView.ViewHolder.
package l1;

import android.view.View;

public class e1_2 {
    public final View itemView;

    public e1_2(View itemView) {
        this.itemView = itemView;
    }
}
