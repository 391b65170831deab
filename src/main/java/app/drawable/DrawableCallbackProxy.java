package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * Proxies the invocations from a {@link android.graphics.drawable.Drawable.Callback}
 * to an {@link AdContainer}.
 */
public final class DrawableCallbackProxy implements Drawable.Callback {

    public final AdContainer target;

    public DrawableCallbackProxy(AdContainer target) {
        this.target = target;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Any drawable's invalidation redraws the whole container. Scheduling below does nothing,
        // so frames a drawable schedules never run.
        this.target.invalidate();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // not supported
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        // not supported
    }

}
