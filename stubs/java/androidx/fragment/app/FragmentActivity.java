/*
 * Stand-in for AndroidX's fragment activity (not served as a jar). Built on android.app.Activity
 * and its fragment manager, so Back pops the back stack.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call, unlike AndroidX's one shared manager.
        return new FragmentManager(getFragmentManager());
    }
}
