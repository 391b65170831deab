/*
 * Stand-in for AndroidX LinearLayoutManager (not served as a jar). It
 * reads positions off the RecyclerView (a ListView) it is set on.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    RecyclerView view;

    public LinearLayoutManager(Context context) {
    }

    /** The last visible position, -1 when nothing is shown. */
    public int findLastVisibleItemPosition() {
        return view == null ? -1 : view.getLastVisiblePosition();
    }

    /** The adapter's item count. */
    public int getItemCount() {
        return view == null || view.adapter == null ? 0 : view.adapter.getItemCount();
    }
}
