package app.main;

import app.videolist.ReleaseCallback;

/**
 * Implements ReleaseCallback with no overrides here and keeps only the SearchFragment reference.
 */
public class SearchFragmentListener implements ReleaseCallback {

    public final SearchFragment fragment;


    public SearchFragmentListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

}
