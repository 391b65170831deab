package app.main;

import android.view.KeyEvent;
import android.widget.TextView;

public class SubmitEditorListener implements TextView.OnEditorActionListener {
    public final SearchFragment searchFragment;

    public SubmitEditorListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. A hardware Enter counts only on key down,
        // and event can be null for IME actions.
        if (actionId == 3 || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            SearchFragment.startSearch(searchFragment);
            return true;
        }
        return false;
    }
}
