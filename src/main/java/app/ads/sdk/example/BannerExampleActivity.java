/*
 * Shows how an app embeds a banner: it initializes the SDK, places a full-width auto-size banner
 * at the top of a vertical layout, loads it, and destroys it with the activity.
 */
package app.ads.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.sdk.api.BannerView;
import app.ads.sdk.model.ad.BannerSize;
import app.adsetup.AdsInitializer;

/** Example: an app's activity that shows the SDK's banner at its top. */
public class BannerExampleActivity extends Activity {
    public BannerView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the banner is created and loaded; load is called only
        // after the view is in the content layout.
        AdsInitializer.getInstance().initialize(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.banner = new BannerView(this, BannerSize.BANNER_AUTO);
        layout.addView(this.banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        this.banner.load();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, so it is released while the activity is
        // still alive.
        this.banner.destroy();
        super.onDestroy();
    }
}
