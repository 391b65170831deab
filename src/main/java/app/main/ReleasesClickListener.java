/*
 * Click handler for the login screen's releases button; it delegates to
 * LoginFragment.openReleases.
 */
package app.main;

public class ReleasesClickListener implements android.view.View.OnClickListener {
    private final LoginFragment fragment;

    public ReleasesClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        LoginFragment.openReleases(fragment);
    }
}
