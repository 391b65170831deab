/*
 * Stand-in for AndroidX's fragment manager (not served as a jar); hands on to
 * android.app.FragmentManager.
 */
package androidx.fragment.app;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
