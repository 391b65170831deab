/*
 * Not a stand-in itself: the interstitial that the ad SDKs' stand-ins show, a blank full-screen
 * dialog.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class BlankAdDialog {

    /** Shows the dialog: a click on it runs onClick, its dismissal onDismiss. */
    public static Dialog show(Context context, Runnable onClick, Runnable onDismiss) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = new View(context);
        content.setOnClickListener(view -> onClick.run());
        dialog.setContentView(content);
        dialog.setOnDismissListener(shown -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
