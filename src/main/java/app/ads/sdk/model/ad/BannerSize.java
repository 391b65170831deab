/*
 * Converts each banner size from dp to pixels for a given context.
 */
package app.ads.sdk.model.ad;

import android.content.Context;

import support.display.DisplayUtils;

/** Banner sizes in dp (auto: the screen's width, 50 high); placement is where a banner of this size is shown. */
public enum BannerSize {
    BANNER_AUTO(0, 50), BANNER_320x50(320, 50), BANNER_300x250(300, 250), BANNER_728x90(728, 90);

    public final int widthDp;
    public final int heightDp;
    /**
     * The field belongs to an enum constant, so it is shared: a placement set on a size applies
     * everywhere that size is used in the process.
     */
    public AdResponse placement;

    BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public AdSize toAdSize(Context context) {
        // A width of 0 marks the auto size, which takes the display width already in pixels; fixed
        // widths go through dpToPx. For example, BANNER_320x50 gives dpToPx of 320 and dpToPx of
        // 50.
        int width = this.widthDp == 0 ? DisplayUtils.getDisplayMetrics(context).widthPixels : DisplayUtils.dpToPx(context, this.widthDp);
        return new AdSize(width, DisplayUtils.dpToPx(context, this.heightDp));
    }
}
