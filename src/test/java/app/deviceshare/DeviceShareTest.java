/*
 * Feeds hand-built GraphResponses to DeviceShareRequestCallback for a DeviceShareDialogFragment
 * that is really shown in a Robolectric activity. It then checks what state the fragment keeps and
 * whether its dialog stays open. shown() must come first so that the dialog exists when the
 * callback runs. A good body leaves a request state holding the user code, with the dialog still
 * showing. A Graph error, or a body whose fields cannot be read, clears the state, stores an error
 * and dismisses the dialog.
 */
package app.deviceshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;
import com.facebook.share.internal.DeviceShareDialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceShareTest {

    private static DeviceShareDialogFragment shown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceShareDialogFragment fragment = new DeviceShareDialogFragment();
        fragment.show(activity.getFragmentManager(), "share");
        // executePendingTransactions makes show() take effect at once, so dialogOf has a dialog to
        // return before the callback arrives.
        activity.getFragmentManager().executePendingTransactions();
        return fragment;
    }

    private static void answer(DeviceShareDialogFragment fragment, String body, FacebookRequestError error)
            throws Exception {
        // A null body becomes a null JSONObject, so responses carrying only an error can be built.
        // The tests here always pass a body.
        new DeviceShareRequestCallback(fragment)
                .onCompleted(new GraphResponse(body == null ? null : new JSONObject(body), error));
    }

    @Test
    public void responseShowsTheCode() throws Exception {
        DeviceShareDialogFragment fragment = shown();
        answer(fragment, "{\"user_code\":\"AB12\",\"expires_in\":60}", null);

        assertEquals("AB12", fragment.requestState.userCode);
        assertTrue(DeviceShareDialogFragment.dialogOf(fragment).isShowing());
    }

    @Test
    public void errorsCloseTheDialog() throws Exception {
        DeviceShareDialogFragment failed = shown();
        FacebookRequestError error = new FacebookRequestError(190, "OAuthException", "expired");
        // The error wins even though this body is valid: the user code is ignored and requestState
        // ends up null.
        answer(failed, "{\"user_code\":\"AB12\",\"expires_in\":60}", error);
        assertSame(error, failed.error);
        assertNull(failed.requestState);
        assertFalse(DeviceShareDialogFragment.dialogOf(failed).isShowing());

        DeviceShareDialogFragment malformed = shown();
        // expires_in holds a string that cannot be read as a number, so parsing fails and the
        // fragment reports "Malformed server response".
        answer(malformed, "{\"user_code\":\"AB12\",\"expires_in\":\"soon\"}", null);
        assertEquals("Malformed server response", malformed.error.errorMessage);
        assertNull(malformed.requestState);
        assertFalse(DeviceShareDialogFragment.dialogOf(malformed).isShowing());
    }
}
