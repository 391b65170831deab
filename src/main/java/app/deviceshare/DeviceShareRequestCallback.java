package app.deviceshare;

import app.sdk.ApiResponse;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.share.internal.DeviceShareDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the share request response into either a RequestState or an error, and hands that to the
 * fragment.
 */
public class DeviceShareRequestCallback implements GraphRequest.b_2 {
    public final DeviceShareDialogFragment dialogFragment;

    public DeviceShareRequestCallback(DeviceShareDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void a(ApiResponse response) {
        FacebookRequestError error = response.error;
        // A response error is passed on as is, and the body is not read.
        if (error != null) {
            DeviceShareDialogFragment.a(dialogFragment, error);
            return;
        }
        JSONObject jsonObject = response.jsonObject;
        DeviceShareDialogFragment.RequestState requestState = new DeviceShareDialogFragment.RequestState();

        // Both "user_code" and "expires_in" must be present with the right types. Otherwise a
        // built error with code 0 is sent and no partial state is delivered.
        try {
            requestState.a = jsonObject.getString("user_code");
            requestState.b = jsonObject.getLong("expires_in");
        } catch (JSONException ex) {
            DeviceShareDialogFragment.a(
                    dialogFragment,
                    new FacebookRequestError(
                            0,
                            "",
                            "Malformed server response"));
            return;
        }

        DeviceShareDialogFragment.a(dialogFragment, requestState);
    }
}
