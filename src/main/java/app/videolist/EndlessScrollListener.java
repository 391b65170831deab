/*
 * Starts loading the next search page as the list nears its end. On each scroll it copies the last
 * visible position and the item count into the adapter. When no load is under way and the end is
 * within visibleThreshold rows, it appends a progress placeholder, advances the fragment's page
 * and starts a fetch for that page. The adapter's loading flag is then set, and while it stays
 * true no further load starts.
 */
package app.videolist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.SearchFragment;
import app.main.SearchFragmentListener;

import app.fetch.FetchParams;
import app.fetch.FetchVideosTask;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final PagingVideoAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(PagingVideoAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        adapter.totalItemCount = layoutManager.getItemCount();
        // Example: with 20 items, last visible index 15 and a threshold of 5, 20 <= 20, so a load
        // starts; at index 14 the sum is 19 and nothing happens.
        if (!adapter.loading && adapter.totalItemCount <= (adapter.lastVisibleItem + adapter.visibleThreshold)) {
            ReleaseCallback callback = adapter.loadMoreListener;
            // Only the fragment's current adapter loads: an older one's listener stays on the list.
            if (callback != null && SearchFragment.getAdapter(((SearchFragmentListener) callback).fragment) == adapter) {
                SearchFragmentListener listener = (SearchFragmentListener) callback;
                // A null entry is shown as the progress row while the next page loads.
                SearchFragment.getVideoList(listener.fragment).add(null);
                SearchFragment.getAdapter(listener.fragment).notifyItemInserted(SearchFragment.getVideoList(listener.fragment).size() - 1);
                SearchFragment.nextPage(listener.fragment);
                // The fetch reads the page number only after nextPage has advanced it, so this
                // call must follow nextPage.
                new FetchVideosTask(listener.fragment.new ResultCallback()).execute(new FetchParams(listener.fragment.getMainActivity().getApiBase(), SearchFragment.getQuery(listener.fragment), SearchFragment.getPage(listener.fragment)));
            }
            // Set even when no fetch was started, so a stale adapter also stops checking after its
            // first trigger.
            adapter.loading = true;
        }
    }
}
