/*
 * Stand-in for the support library's fragment transaction (not served as a jar), under the name
 * the code uses; hands on to android.app.FragmentTransaction.
 */
package b.l.a;

public class x {

    private final android.app.FragmentTransaction transaction;

    x(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container in place of what it shows. */
    public x a(int containerViewId, g_2 fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** Adds the transaction to the back stack. */
    public x a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** Commits. */
    public int b() {
        return transaction.commit();
    }
}
