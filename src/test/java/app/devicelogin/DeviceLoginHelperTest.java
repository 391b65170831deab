/*
 * Checks DeviceLoginHelper under Robolectric with the SDK started for application id "1234": the
 * device-info JSON it builds, the device-login switch taken from fetched app settings, QR code
 * generation checked by decoding the bitmap with ZXing, and removal of stored NSD registration
 * listeners. initSdk runs before every test so that SDK-dependent calls find an application id and
 * a context. The smart-login check depends on that same id, because the options are stored under
 * "1234".
 */
package app.devicelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumSet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceLoginHelperTest {

    @Before
    public void initSdk() {
        // The id must be set before sdkInitialize. setSmartLoginOptions below uses the same
        // "1234", so the two must change together.
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceInfoAndSmartLoginCheck() throws Exception {
        JSONObject info = new JSONObject(DeviceLoginHelper.getDeviceInfo());
        assertEquals(Build.DEVICE, info.getString("device"));
        assertEquals(Build.MODEL, info.getString("model"));

        // With no smart-login options fetched for the app, device login reads as disabled. Only
        // adding Enabled turns it on.
        assertFalse(DeviceLoginHelper.isDeviceLoginEnabled());
        FetchedAppSettingsManager.setSmartLoginOptions("1234", EnumSet.of(SmartLoginOption.Enabled));
        assertTrue(DeviceLoginHelper.isDeviceLoginEnabled());
    }

    @Test
    public void qrBitmapReadsBackAsTheAuthInfo() throws Exception {
        String authInfo = "{\"device\":\"tv\",\"user_code\":\"AB12\"}";
        Bitmap bitmap = DeviceLoginHelper.createQrCodeBitmap(authInfo);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills ARGB ints row by row with a stride of width, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // Reading back the exact string shows the bitmap encodes authInfo unchanged, with no
        // wrapping or trimming.
        assertEquals(authInfo, new QRCodeReader().decode(image).getText());
        // 4000 characters exceed what a single QR code can hold, and the helper is expected to
        // return null rather than throw.
        assertNull(DeviceLoginHelper.createQrCodeBitmap("x".repeat(4000)));
    }

    @Test
    public void stopNsdRegistrationForgetsTheListener() {
        NsdManager.RegistrationListener listener = new NsdManager.RegistrationListener() {
            public void onRegistrationFailed(NsdServiceInfo info, int code) { }
            public void onUnregistrationFailed(NsdServiceInfo info, int code) { }
            public void onServiceRegistered(NsdServiceInfo info) { }
            public void onServiceUnregistered(NsdServiceInfo info) { }
        };
        // The listener is put straight into the helper's map, so no real NSD registration is
        // needed.
        DeviceLoginHelper.registrationListeners.put("fbsdk_tv", listener);

        DeviceLoginHelper.stopNsdRegistration("fbsdk_tv");
        // The second call finds no entry and must pass quietly, so stopping twice is allowed.
        DeviceLoginHelper.stopNsdRegistration("fbsdk_tv");

        assertFalse(DeviceLoginHelper.registrationListeners.containsKey("fbsdk_tv"));
    }
}
