// Stand-in for AndroidX RecyclerView.Adapter: a() item count, c() binds, d() makes a holder.
package l1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 {
    public final AdapterObservable a = new AdapterObservable();

    public abstract int a();

    public abstract void c(e1_2 holder, int position);

    public abstract e1_2 d(RecyclerView parent);
}
