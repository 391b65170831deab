package common.util;

import android.content.Context;
import android.util.TypedValue;

/** Screen measures. */
public final class DisplayUtils {
    /** Density-independent pixels to pixels on the context's display, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
