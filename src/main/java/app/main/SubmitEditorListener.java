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
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. A call with a key event (a hardware Enter,
        // which may carry actionId 3 too) counts only on key down; event is null for IME actions.
        if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == 3 || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            SearchFragment.startSearch(searchFragment);
            return true;
        }
        return false;
    }
}
