/*
 * Click handler for the login screen's search button; it delegates to LoginFragment.submitSearch.
 */
package app.main;

public class SearchButtonListener implements android.view.View.OnClickListener {
    private final LoginFragment fragment;

    public SearchButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        LoginFragment.submitSearch(fragment);
    }
}
