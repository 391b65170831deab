/*
 * Search results screen for a query handed over through newInstance. A search hides the keyboard,
 * checks a remote maintenance flag, appends the activity's search suffix to the typed text and
 * fetches page 1. The first page replaces the list and builds a new PagingVideoAdapter. Load-more
 * callbacks add later pages to the same list, using the stored query and page. The static
 * accessors expose this state to other classes in the package, since the fields are private.
 */
package app.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.util.helper.ConfigHelper;
import app.fetch.FetchParams;
import app.fetch.FetchResultsListener;
import app.fetch.FetchVideosTask;
import app.model.ReleaseItem;
import app.model.SearchData;
import app.videolist.ReleaseCallback;
import app.videolist.PagingVideoAdapter;
import free.videoder.video.downloader.R;

/**
 * Shows paged search results. The fragment itself receives the first page; later pages arrive
 * through ResultCallback.
 */
public class SearchFragment extends BaseMainFragment implements FetchResultsListener {

    private EditText searchInput;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    /**
     * Read from the "DATA" argument on each onCreateView.
     */
    private SearchData searchData;
    /**
     * Shared with the adapter; later pages are appended to this same list, not copied.
     */
    private List<ReleaseItem> videos;

    private PagingVideoAdapter adapter;
    /**
     * Reset to 1 by each new search and increased by nextPage.
     */
    private int page = 1;
    /**
     * Holds the typed text plus the search suffix, so later pages use exactly what the first page
     * searched.
     */
    private String query;

    private class SearchFragmentListener implements ReleaseCallback {
        public void onLoadMore() {
            // A null entry is the loading placeholder. ResultCallback removes the last
            // element when results arrive, so only one load-more may be pending at a time.
            videos.add(null);
            adapter.notifyItemInserted(videos.size() - 1);

            new FetchVideosTask(new ResultCallback()).execute(new FetchParams(getMainActivity().getApiBase(), query, ++page));
        }
    }

    public class ResultCallback implements FetchResultsListener {
        @Override
        public void onSearchResults(List<ReleaseItem> results) {
            // Drop the trailing loading placeholder before appending the next page
            videos.remove(videos.size() - 1);
            // After the removal, the placeholder's old index equals the new size. For example,
            // with 20 results plus a placeholder, the size drops from 21 to 20 and item 20 is
            // reported as removed.
            adapter.notifyItemRemoved(videos.size());

            videos.addAll(results);
            adapter.notifyDataSetChanged();

            // Clearing the flag lets the adapter request the next page again; an empty page is the
            // end of the results, so the flag stays set.
            adapter.loading = results.isEmpty();
        }
    }

    private static class SearchInputActionListener implements TextView.OnEditorActionListener {
        private final SearchFragment fragment;

        private SearchInputActionListener(SearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // An IME search action may come without a KeyEvent; a call with one counts only on key
            // down.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                fragment.performSearch();
                return true;
            }
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Written by newInstance. Fragment arguments are restored on recreation, so the query
        // survives it.
        searchData = (SearchData) getArguments().getSerializable("DATA");

        return inflater.inflate(R.layout.layout_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getMainActivity());
        searchInput = view.findViewById(R.id.search_input);

        recyclerView = view.findViewById(R.id.videos_recycler_view);
        // Set before any adapter is built: PagingVideoAdapter attaches its scroll listener only to
        // a list that has its layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));

        // A null list means no results have arrived yet, so the search runs once. When the view is
        // rebuilt with results already held, the existing list is shown again instead.
        if (searchData.query != null && videos == null) {
            searchInput.setText(searchData.query);
            performSearch();
        } else {
            progressDialog.dismiss();
            adapter = new PagingVideoAdapter(getMainActivity(), videos, recyclerView);
            // A fresh adapter is needed because the rebuilt view has a new RecyclerView.
            adapter.loadMoreListener = new app.main.SearchFragmentListener(this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        progressDialog.setTitle(R.string.dialog_wait_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        recyclerView.setHasFixedSize(true);

        // Editor actions in the search box go to SubmitEditorListener.
        searchInput.setOnEditorActionListener(new SubmitEditorListener(this));
    }

    /**
     * Factory that stores the search data under "DATA", where onCreateView reads it back.
     */
    public static SearchFragment newInstance(SearchData searchData) {
        SearchFragment fragment = new SearchFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("DATA", searchData);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * First-page callback from FetchVideosTask. The fetched list replaces any earlier one, and a
     * new adapter is attached with the load-more listener.
     */
    @Override
    public void onSearchResults(List<ReleaseItem> results) {
        // Closes the "searching" spinner shown by performSearch.
        progressDialog.dismiss();

        videos = results;
        adapter = new PagingVideoAdapter(getMainActivity(), videos, recyclerView);
        adapter.loadMoreListener = new app.main.SearchFragmentListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static wrapper so classes outside can start a search despite performSearch being private.
     */
    public static void startSearch(SearchFragment fragment) {
        fragment.performSearch();
    }

    /**
     * The live list, not a copy; changes made through it must be followed by an adapter
     * notification.
     */
    public static List<ReleaseItem> getVideoList(SearchFragment fragment) {
        return fragment.videos;
    }

    public static PagingVideoAdapter getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    /** The next page is the one after the last requested. */
    public static void nextPage(SearchFragment fragment) {
        fragment.page++;
    }

    public static String getQuery(SearchFragment fragment) {
        return fragment.query;
    }

    public static int getPage(SearchFragment fragment) {
        return fragment.page;
    }

    /**
     * Hides the keyboard, then either shows the maintenance error or starts a fresh first-page
     * search. An empty box does nothing at all.
     */
    private void performSearch() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        // A remote "maintEnabled" of exactly 1 blocks searching; the default of 0 lets it through.
        if (ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "maintEnabled") == 1L) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.error);
            String message = getString(R.string.error_safe);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, null);

            builder.create().show();
        } else if (!"".equals(searchInput.getText().toString())) {
            progressDialog.setMessage(getString(R.string.dialog_wait_searching));
            progressDialog.show();
            // For example, "cats" with a suffix "s" becomes "cats s"; every later page reuses this
            // stored string.
            query = searchInput.getText().toString() + " " + getMainActivity().getSearchSuffix();
            page = 1;
            // This fragment is the listener, so the result comes back through onSearchResults.
            new FetchVideosTask(this).execute(new FetchParams(getMainActivity().getApiBase(), query, page));
        }
    }

}
