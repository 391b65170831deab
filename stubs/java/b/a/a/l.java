/*
 * Stand-in for AppCompat's AlertDialog and its Builder (not served as a jar), under the names the
 * code uses. Built on android.app.AlertDialog, so the framework shows it.
 */
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class l extends AlertDialog {

    l(Context context) {
        super(context);
    }

    public static class a_2 {
        /** The parameters. */
        public final AlertController.a_2 a = new AlertController.a_2();
        private final Context context;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 b(int titleId) {
            a.f = context.getText(titleId);
            return this;
        }

        /** Message. */
        public a_2 a(int messageId) {
            a.h = context.getText(messageId);
            return this;
        }

        /** Positive button. */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        /** Negative button. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public l a() {
            l dialog = new l(context);
            dialog.setTitle(a.f);
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            View view = a.z;
            if (view == null && a.y != 0) {
                view = LayoutInflater.from(context).inflate(a.y, null);
            }
            if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(a.r);
            return dialog;
        }

        /** Creates and shows the dialog. */
        public l b() {
            l dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
