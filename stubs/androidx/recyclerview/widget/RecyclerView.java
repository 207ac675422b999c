// Stand-in for AndroidX RecyclerView (with a two-column grid layout manager), handing its items on
// to a framework GridView that scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends android.widget.FrameLayout {
    private final GridView grid;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        // The column count is fixed at two here, unlike RecyclerView, whose placement comes from
        // the LayoutManager that is set.
        grid.setNumColumns(2);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        grid.setAdapter(new BaseAdapter() {
            {
                // The adapter's observable reaches the grid, which binds its items again.
                adapter.observable.registerObserver(new android.database.DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The view type is always 0 here, unlike RecyclerView, which passes the adapter's
                // getItemViewType for the position; a recycled view's holder is reused with no
                // check of its type.
                ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : adapter.onCreateViewHolder(RecyclerView.this, 0);
                holder.itemView.setTag(holder);
                bind(adapter, holder, position);
                return holder.itemView;
            }
        });
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    private static <VH extends ViewHolder> void bind(Adapter<VH> adapter, ViewHolder holder, int position) {
        adapter.onBindViewHolder((VH) holder, position);
    }

    /** One item's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Makes and binds the items' holders; notifyDataSetChanged binds every shown item again. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }
}
