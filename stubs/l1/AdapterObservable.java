// Stand-in for AndroidX RecyclerView.AdapterDataObservable: tells the list its data changed.
package l1;

import android.database.DataSetObservable;

public final class AdapterObservable extends DataSetObservable {
    /** notifyDataSetChanged: every shown item is bound again. */
    public void b() {
        notifyChanged();
    }
}
