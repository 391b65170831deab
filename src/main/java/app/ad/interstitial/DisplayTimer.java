/*
 * A 500 ms countdown with 250 ms ticks, started by onShown. Ticks do nothing; when the countdown
 * finishes it reports the displayer's ad and the webFlags result to resultListener.
 */
package app.ad.interstitial;

import android.os.CountDownTimer;

public final class DisplayTimer extends CountDownTimer {
    public final WebInterstitialDisplayer displayer;

    public DisplayTimer(WebInterstitialDisplayer displayer) {
        super(500L, 250L);
        this.displayer = displayer;
    }

    @Override
    public final void onFinish() {
        this.displayer.resultListener.onResult(this.displayer.ad, WebInterstitialDisplayer.getWebFlags(this.displayer).getResult(true));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
