/*
 * Stand-in for AppCompat's AlertController (not served as a jar): only its AlertParams, which
 * the dialog builder AlertDialog.Builder fills and reads.
 */
package androidx.appcompat.app;

import android.view.View;

public class AlertController {

    /** What the alert shows. */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        /** Layout id of the content view, 0 for none. */
        public int mViewLayoutResId;
        /** Content view; it wins over mViewLayoutResId. */
        public View mView;
        /** View spacing given; callers give none, so the view goes in as it is. */
        public boolean mViewSpacingSpecified;
    }
}
