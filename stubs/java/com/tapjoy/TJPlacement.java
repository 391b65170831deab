/*
 * Stand-in for the Tapjoy SDK's placement (not served as a jar). A plain stand-in: a request
 * before Tapjoy is connected fails; otherwise it succeeds on the main looper and has content when
 * the placement has a name, which is then ready. showContent() opens a blank full-screen dialog:
 * shown at once, dismissed when it is closed.
 */
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import standin.BlankAdDialog;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean available;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    /**
     * The listener is dropped, so no video events arrive, while Tapjoy's placement reports video
     * start, completion and errors to it.
     */
    public void setVideoListener(TJPlacementVideoListener videoListener) {
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!Tapjoy.connected) {
                listener.onRequestFailure(this, new TJError(1, "Tapjoy is not connected"));
                return;
            }
            available = !name.isEmpty();
            listener.onRequestSuccess(this);
            if (available) {
                ready = true;
                listener.onContentReady(this);
            }
        });
    }

    public boolean isContentAvailable() {
        return available;
    }

    public boolean isContentReady() {
        return ready;
    }

    /** Shows the ready content, once. */
    public void showContent() {
        if (!ready) {
            return;
        }
        ready = false;
        BlankAdDialog.show(Tapjoy.context, () -> { }, () -> listener.onContentDismiss(this));
        listener.onContentShow(this);
    }
}
