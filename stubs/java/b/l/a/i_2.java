/*
 * Stand-in for the support library's fragment activity (not served as a jar), under the name the
 * code uses. Built on android.app.Activity and its fragment manager, so Back pops the back stack.
 */
package b.l.a;

import android.app.Activity;

public class i_2 extends Activity {

    /** The fragment manager. */
    public Manager d() {
        return new Manager(getFragmentManager());
    }

    /** The fragment manager as the code calls it: a() begins a transaction. */
    public static class Manager {

        private final android.app.FragmentManager manager;

        Manager(android.app.FragmentManager manager) {
            this.manager = manager;
        }

        public x a() {
            return new x(manager.beginTransaction());
        }
    }
}
