/*
 * Reads the resources' display metrics and converts between pixels and dp with their density.
 */
package support.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's metrics and dp conversion. */
public final class DisplayUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static double getScreenWidthDp(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Because density is a float, the division keeps fractions; for example, 1080 px at
        // density 3.0 gives 360.0 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int dpToPx(Context context, float dp) {
        // The result rounds to the nearest pixel; for example, 50 dp at density 2.625 is 131.25
        // px, which becomes 131.
        return Math.round(dp * getDisplayMetrics(context).density);
    }
}
