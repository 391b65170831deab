/*
 * Stand-in for AndroidX RecyclerView (not served as a jar).
 * Built on android.widget.ListView: the adapter's rows reach the list through a BaseAdapter, and
 * the list's scroll callback reaches the scroll listeners as onScrolled.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ListView {

    Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int lastFirstVisible;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // dy counts rows: ListView reports positions, not pixels.
                int dy = firstVisibleItem - lastFirstVisible;
                lastFirstVisible = firstVisibleItem;
                for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    // dx is always 0 here; the real RecyclerView passes both offsets in pixels.
                    listener.onScrolled(RecyclerView.this, 0, dy);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setAdapter(new Rows(adapter));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.view = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** ListView measures itself; a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public abstract static class Adapter {
        /** Change notices to the list. */
        final DataSetObservable observable = new DataSetObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyItemInserted(int position) {
            // The position is ignored and the whole list is rebound, unlike the real RecyclerView,
            // which updates only the inserted item.
            observable.notifyChanged();
        }

        public final void notifyItemRemoved(int position) {
            // Likewise, the removed position is ignored.
            observable.notifyChanged();
        }

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Has no onScrollStateChanged, unlike the real OnScrollListener, so scroll-state changes reach
     * no listener.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** The adapter as ListView reads it: a row is reused only for a holder of the same type. */
    private static final class Rows extends BaseAdapter {
        private final Adapter adapter;
        private final Map<View, ViewHolder> holders = new HashMap<>();

        Rows(Adapter adapter) {
            this.adapter = adapter;
            adapter.observable.registerObserver(new DataSetObserver() {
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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(parent, type);
                holder.viewType = type;
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
