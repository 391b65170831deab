/*
 * Stand-in for AppCompat's AlertController (not served as a jar): only its parameters, a_2, which
 * the dialog builder b.a.a.l.a_2 fills and reads.
 */
package androidx.appcompat.app;

import android.view.View;

public class AlertController {

    /** What the alert shows. */
    public static class a_2 {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Cancelable. */
        public boolean r = true;
        /** Layout id of the content view, 0 for none. */
        public int y;
        /** Content view; it wins over y. */
        public View z;
        /** View spacing given; callers give none, so the view goes in as it is. */
        public boolean E;
    }
}
