package app.deviceshare;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.share.internal.DeviceShareDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the share request response into either a RequestState or an error, and hands that to the
 * fragment.
 */
public class DeviceShareRequestCallback implements GraphRequest.Callback {
    public final DeviceShareDialogFragment dialogFragment;

    public DeviceShareRequestCallback(DeviceShareDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        FacebookRequestError error = response.getError();
        // A response error is passed on as is, and the body is not read.
        if (error != null) {
            DeviceShareDialogFragment.handleError(dialogFragment, error);
            return;
        }
        JSONObject jsonObject = response.getJSONObject();
        DeviceShareDialogFragment.RequestState requestState = new DeviceShareDialogFragment.RequestState();

        // Both "user_code" and "expires_in" must be present with the right types. Otherwise a
        // built error with code 0 is sent and no partial state is delivered.
        try {
            requestState.userCode = jsonObject.getString("user_code");
            requestState.expiresIn = jsonObject.getLong("expires_in");
        } catch (JSONException ex) {
            DeviceShareDialogFragment.handleError(
                    dialogFragment,
                    new FacebookRequestError(
                            0,
                            "",
                            "Malformed server response"));
            return;
        }

        DeviceShareDialogFragment.setCurrentRequestState(dialogFragment, requestState);
    }
}
