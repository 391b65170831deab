package app.devicelogin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.os.Build;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.Utility;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Device login helpers: device info, NSD registration cleanup and QR code rendering.
public class DeviceLoginHelper {
    public static final String TAG = "d.f.a.a.b";
    /**
     * Plain HashMap keyed by service name, with no locking; stopNsdRegistration removes an entry
     * after trying to unregister it.
     */
    public static HashMap<String, NsdManager.RegistrationListener> registrationListeners = new HashMap<>();

    /**
     * Returns a JSON object string with "device" and "model" taken from Build.
     */
    public static String getDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("device", Build.DEVICE);
            deviceInfo.put("model", Build.MODEL);
        } catch (JSONException e) {
            // We should not hit this case as we are
            // building a hard-coded JSONObject of valid
            // key/value pairs.
        }
        return deviceInfo.toString();
    }

    public static boolean isDeviceLoginEnabled() {
        return FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId()).getSmartLoginOptions().contains(SmartLoginOption.Enabled);
    }

    /**
     * Does nothing when no listener is stored for the name. The entry is removed even if
     * unregistering throws IllegalArgumentException, so a repeated call for the same name does
     * nothing.
     */
    public static void stopNsdRegistration(String serviceName) {
        NsdManager.RegistrationListener registrationListener = registrationListeners.get(serviceName);
        if (registrationListener != null) {
            NsdManager nsdManager = (NsdManager) FacebookSdk.getApplicationContext().getSystemService(Context.NSD_SERVICE);
            try {
                nsdManager.unregisterService(registrationListener);
            } catch (IllegalArgumentException anExc) {
                Utility.logd(TAG, anExc);
            }
            registrationListeners.remove(serviceName);
        }
    }

    /**
     * Returns null when encoding throws WriterException. The 200x200 size and margin of 2 are only
     * requested; the bitmap takes the width and height of the returned matrix.
     */
    public static Bitmap createQrCodeBitmap(String authInfo) {
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 2);
        try {
            MultiFormatWriter encoder = new MultiFormatWriter();
            BitMatrix deviceAuthQRCode = encoder.encode(
                    authInfo,
                    BarcodeFormat.QR_CODE,
                    200,
                    200,
                    hints);

            // Translate the matrix to a Bitmap
            // image for use in the dialog
            int width = deviceAuthQRCode.getWidth();
            int height = deviceAuthQRCode.getHeight();
            // Row-major layout: pixel (x, y) is at y * width + x, so in a 200-wide matrix (3, 2)
            // is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = deviceAuthQRCode.get(x, y) ?
                            Color.BLACK :
                            Color.WHITE;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the rows in pixels are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException exception) {
            // Unable to generate a QR code; null is returned.
        }

        return bitmap;
    }

}
