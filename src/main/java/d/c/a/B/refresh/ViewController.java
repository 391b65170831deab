/*
 * Ties one banner to its refresh. schedule posts ControllerRefreshTask on a main-thread handler,
 * so at most one refresh is pending. close marks the controller closed, drops the callback and
 * cancels that pending run.
 */
package d.c.a.B.refresh;

import android.os.Handler;
import android.os.Looper;

import app.ads.sdk.api.BannerView;

/**
 * The refresh of a shown SDK banner: once the delay has passed, ControllerRefreshTask stops the
 * banner's load on the main thread, detaches its listener and has the callback load anew.
 * Closed (the banner destroyed), nothing more is refreshed.
 */
public final class ViewController {
	public final BannerView view;
	public Callback callback;
	public boolean closed;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final ControllerRefreshTask task = new ControllerRefreshTask(this);

	public ViewController(BannerView view, Callback callback) {
		this.view = view;
		this.callback = callback;
	}

	/** The refresh runs delayMillis from now; an earlier one still due is dropped. */
	public final void schedule(long delayMillis) {
		// Removing first makes each call restart the delay: schedule(30000) at 0 s and again at 10
		// s gives a single refresh, at 40 s.
		this.handler.removeCallbacks(this.task);
		this.handler.postDelayed(this.task, delayMillis);
	}

	public final void close() {
		this.closed = true;
		// With the callback nulled, a getCallback read after close returns null.
		this.callback = null;
		this.handler.removeCallbacks(this.task);
	}

	public static boolean isClosed(ViewController controller) {
		return controller.closed;
	}

	public static BannerView getView(ViewController controller) {
		return controller.view;
	}

	public static Callback getCallback(ViewController controller) {
		return controller.callback;
	}

	public interface Callback {
		void refresh();
	}
}
