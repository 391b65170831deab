/*
 * Built on CountDownTimer: the constructor shows the full delay on the badge, each tick shows the
 * time left, and onFinish sets completed and enables the close button.
 */
package app.ad.web;

import android.os.CountDownTimer;

import app.ad.settings.config.RtbDisplayConfig;
import app.drawable.AdContainer;

/**
 * Counts the close delay down on the container's badge, a second at a time, then allows closing.
 * An ad that reported it could not render ("result" false) may be closed at once.
 */
public final class CloseTimer extends CountDownTimer {
    public final AdContainer container;
    public final WebAdFlags flags;
    public boolean completed = false;

    public CloseTimer(RtbDisplayConfig config, AdContainer container, WebAdFlags flags) {
        super(config.closeDelay, 1000L);
        this.container = container;
        this.flags = flags;
        container.badgeDrawable.setCount(seconds(config.closeDelay));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Checked on every tick, so a "result" of false that arrives during the countdown ends it
        // at the next tick.
        if (!this.flags.getResult(true)) {
            cancel();
            onFinish();
            return;
        }
        this.container.badgeDrawable.setCount(seconds(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        this.completed = true;
        this.container.setCloseEnabled(true);
    }

    private static int seconds(long millis) {
        // Rounds up: 4001 ms shows 5, 5000 shows 5 and 1 ms shows 1.
        return (int) ((millis + 999) / 1000);
    }
}
