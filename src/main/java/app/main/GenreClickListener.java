/*
 * Click handler for a genre button on the login screen. It logs LOGIN_GENRE_SENT with the genre's
 * query, then replaces the main container with a SearchFragment for that query and adds the change
 * to the back stack. Unlike LoginFragment.submitSearch, it does no empty check and does not hide
 * the keyboard.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import free.videoder.video.downloader.R;

import app.model.SearchData;

public class GenreClickListener implements android.view.View.OnClickListener {
    private final LoginFragment fragment;
    private final String query;

    public GenreClickListener(LoginFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onClick(android.view.View v) {
        Bundle bundle = new Bundle();
        // The query comes from the remote-config genre value, not from user input.
        bundle.putString("search", query);
        fragment.getMainActivity().getAnalytics().logEvent("LOGIN_GENRE_SENT", bundle);

        SearchData data = new SearchData();
        data.query = query;
        SearchFragment searchFragment = SearchFragment.newInstance(data);
        FragmentTransaction fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, searchFragment, "searchFragment");
        // The back stack entry lets Back return to the login screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
