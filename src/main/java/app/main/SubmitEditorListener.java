package app.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SubmitEditorListener implements TextView.OnEditorActionListener {
    public final SearchFragment searchFragment;

    public SubmitEditorListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A call with a key event (a hardware Enter, which may carry IME_ACTION_SEARCH too) counts
        // only on key down; event is null for IME actions.
        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            SearchFragment.startSearch(searchFragment);
            return true;
        }
        return false;
    }
}
