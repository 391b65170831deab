/*
 * Checks that a click can open its URL: the banner must have a positive height and some app must
 * handle a VIEW intent for the URL.
 */
package support.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Whether a click on a shown banner can be handed to an app that opens its URL. */
public final class BannerViewHelper {
    public static boolean canHandleClick(Context context, int bannerHeightPx, String clickUrl) {
        // A zero or negative height, or a null or empty URL, returns false without asking the
        // package manager.
        if (bannerHeightPx <= 0 || clickUrl == null || clickUrl.isEmpty()) {
            return false;
        }
        // resolveActivity returns null when no activity handles the intent, which gives false.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).resolveActivity(context.getPackageManager()) != null;
    }
}
