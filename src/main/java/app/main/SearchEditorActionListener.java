package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Login-screen editor action: the keyboard's Search action, which may come without a KeyEvent,
 * or a hardware Enter. A call with a KeyEvent counts only on key down: the framework calls again
 * on key up, with the Search action id too.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginFragment fragment;

    public SearchEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            LoginFragment.submitSearch(fragment);
            return true;
        }
        return false;
    }
}
