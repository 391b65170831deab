/*
 * Stand-in for the Facebook SDK's device-share dialog (not served as a jar), on
 * android.app.DialogFragment: shows the user code of a device-share request until it expires or
 * is cancelled, or closes on the request's error. The request state survives in the saved state.
 */
package com.facebook.share.internal;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.deviceshare.DeviceShareDismissListener;
import app.deviceshare.DeviceShareDismissTask;
import app.deviceshare.RequestStateCreator;

import com.facebook.FacebookRequestError;

public class DeviceShareDialogFragment extends DialogFragment {
    private static final String REQUEST_STATE_KEY = "request_state";

    private Dialog dialog;
    private TextView codeView;
    public RequestState requestState;
    public FacebookRequestError error;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        codeView = new TextView(getActivity());
        layout.addView(codeView);
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DeviceShareDismissListener(this));
        layout.addView(cancel);
        dialog.setContentView(layout);
        RequestState saved = savedInstanceState == null ? null
                : savedInstanceState.getParcelable(REQUEST_STATE_KEY);
        if (saved != null) {
            setCurrentRequestState(this, saved);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (requestState != null) {
            outState.putParcelable(REQUEST_STATE_KEY, requestState);
        }
    }

    /** The dialog shown. */
    public static Dialog dialogOf(DeviceShareDialogFragment fragment) {
        return fragment.dialog;
    }

    /** The request failed: keeps the error and closes the dialog. */
    public static void handleError(DeviceShareDialogFragment fragment, FacebookRequestError error) {
        fragment.error = error;
        fragment.dialog.dismiss();
    }

    /** Shows the user code and closes the dialog when it expires. */
    public static void setCurrentRequestState(DeviceShareDialogFragment fragment, RequestState requestState) {
        fragment.requestState = requestState;
        fragment.codeView.setText(requestState.userCode);
        new Handler(Looper.getMainLooper())
                .postDelayed(new DeviceShareDismissTask(fragment), requestState.expiresIn * 1000L);
    }

    /** The user code and its lifetime in seconds. */
    public static class RequestState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new RequestStateCreator();

        public String userCode;
        public long expiresIn;

        public RequestState() {
        }

        public RequestState(Parcel parcel) {
            userCode = parcel.readString();
            expiresIn = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(userCode);
            out.writeLong(expiresIn);
        }
    }
}
