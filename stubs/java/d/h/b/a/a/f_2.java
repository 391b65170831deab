/*
 * Stand-in for the AdMob SDK's AdView (not served as a jar), under the name the code uses. A plain
 * banner view: a load with an ad unit id and a size answers loaded on the main looper, any other
 * fails with code 1 (invalid request); a click reports the user leaving the app.
 */
package d.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class f_2 extends View {

    private String adUnitId;
    private e_2 adSize;
    private b_2 listener;

    public f_2(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public e_2 getAdSize() {
        return adSize;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads request. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (request != null && adSize != null && adUnitId != null && !adUnitId.isEmpty()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    /** Destroys the view. */
    public void a() {
        listener = null;
    }
}
