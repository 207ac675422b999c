// Stand-in for AndroidX RecyclerView (with a two-column grid layout manager), handing its items on
// to a framework GridView that scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import l1.e1_2;
import l1.f0_2;

public class RecyclerView extends android.widget.FrameLayout {
    private final GridView grid;
    private f0_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setNumColumns(2);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(f0_2 adapter) {
        this.adapter = adapter;
        grid.setAdapter(new BaseAdapter() {
            {
                // The adapter's observable reaches the grid, which binds its items again.
                adapter.a.registerObserver(new android.database.DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.a();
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
                e1_2 holder = convertView != null ? (e1_2) convertView.getTag() : adapter.d(RecyclerView.this);
                holder.itemView.setTag(holder);
                adapter.c(holder, position);
                return holder.itemView;
            }
        });
    }

    public f0_2 getAdapter() {
        return adapter;
    }
}
