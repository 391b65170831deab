package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Login-screen editor action. The condition matches SearchFragment's: a null KeyEvent returns
 * false, leaving the action to default handling.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginFragment fragment;

    public SearchEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && (actionId == EditorInfo.IME_ACTION_SEARCH || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))) {
            LoginFragment.submitSearch(fragment);
            return true;
        }
        return false;
    }
}
