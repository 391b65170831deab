/*
 * Drives one loader from a main-thread countdown that ticks every second, and times out network
 * loads. start and stop post the ticker's creation and cancellation to the main looper. Each tick
 * settles the loader's pending loads, calls loadNext when the loader's concurrency limit has
 * changed, then expires scheduled deadlines. schedule and unschedule keep a list of absolute
 * deadlines under lock, and each expired deadline marks its network TIMEOUT and notifies the
 * loader.
 */
package app.ads.core;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdResponse;
import ads.core.config.NetworkEntry;
import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;
import ads.core.mediation.loading.LoadStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Android timer that drives the loader and times out network loads.
 */
public final class NetworkOrderLoaderTimerAndroidImpl implements LoadTimer {

    /**
     * Created and cancelled only inside runnables posted to the main looper, so it is read and
     * written on the main thread.
     */
    public NetworkOrderLoaderTimerAndroidImpl.CountdownTicker counter;
    public TimerListener timerListener;
    /**
     * Assigned from outside this class. Ticks cast it to AdLoadEventHolder and to NetworkLoader; a
     * null or another type throws inside onTick, where it is logged and reported.
     */
    public LoadListener loadListener;
    public AdFormat format;
    public AdResponse placement;
    /**
     * Guarded by lock; each schedule call adds one entry, so scheduling a network twice gives two
     * deadlines.
     */
    public List<NetworkOrderLoaderTimerAndroidImpl.TimeoutEntry> entries = new ArrayList<>();
    /**
     * Starts at 0, so the first tick with a limit of, say, 2 calls loadNext once and stores 2.
     */
    public long lastMaxConcurrent;
    /**
     * Guards only entries, separate from the instance monitor that start and stop synchronize on.
     */
    public Object lock = new Object();

    /**
     * Initializes an instance of this class.
     */
    public NetworkOrderLoaderTimerAndroidImpl(AdFormat format, AdResponse placement) {
        super();
        this.format = format;
        this.placement = placement;
    }

    final class CountdownTicker extends CountDownTimer {

        public CountdownTicker() {
            // A span of Long.MAX_VALUE keeps it ticking every 1000 ms until cancelled.
            super(Long.MAX_VALUE, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // The loader's pending check runs first and unschedules the entries it settles, so a
            // reported load ends as LOADED or LIAR instead of also timing out in this tick.
            try {
                ((AdLoadEventHolder) NetworkOrderLoaderTimerAndroidImpl.this.loadListener).checkTimeouts();
                // A limit going from 2 to 3 triggers one loadNext; later ticks skip it until the
                // limit changes again.
                if (((NetworkLoader<?>) NetworkOrderLoaderTimerAndroidImpl.this.loadListener).getMaxConcurrent() != lastMaxConcurrent) {
                    ((NetworkLoader<?>) NetworkOrderLoaderTimerAndroidImpl.this.loadListener).loadNext();
                    lastMaxConcurrent = ((NetworkLoader<?>) NetworkOrderLoaderTimerAndroidImpl.this.loadListener).getMaxConcurrent();
                }

                checkTimeouts(NetworkOrderLoaderTimerAndroidImpl.this);
            } catch(Throwable e) {
                Logger.log(Logger.LogLevel.ERROR, "NetworkOrderLoaderTimerAndroidImpl#NetworkOrderLoaderTimerInternalCountDown.onTick", e);
                ErrorReporter.report("NetworkOrderLoaderTimerAndroidImpl#NetworkOrderLoaderTimerInternalCountDown.onTick", format, placement, e);
            }
        }

        @Override
        public final void onFinish() {}
    }

    /**
     * Building the ticker in a main-looper post makes its ticks run on the main thread, whatever
     * thread calls start.
     */
    public final synchronized void start() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    counter = new NetworkOrderLoaderTimerAndroidImpl.CountdownTicker();
                    counter.start();
                } catch(Throwable e) {
                    Logger.log(Logger.LogLevel.ERROR, "NetworkOrderLoaderTimerAndroidImpl.start", e);
                    ErrorReporter.report("NetworkOrderLoaderTimerAndroidImpl.start", NetworkOrderLoaderTimerAndroidImpl.this.format, placement, e);
                }
            }
        });
    }

	public final synchronized void stop() {
        // Posted even before the ticker exists: a start still queued on the main thread runs
        // first, so the ticker it creates is cancelled too.

		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				try {
                    // Null when start never ran or stop already ran.
                    if (counter != null) {
                        counter.cancel();
						counter = null;
                    }
				} catch(Throwable e) {
					Logger.log(Logger.LogLevel.ERROR, "NetworkOrderLoaderTimerAndroidImpl.stop", e);
					ErrorReporter.report("NetworkOrderLoaderTimerAndroidImpl.stop", NetworkOrderLoaderTimerAndroidImpl.this.format, placement, e);
				}
			}
		});
	}

    /**
     * The deadline is absolute: a timeout of 5000 scheduled at time 1000 expires after 6000.
     */
    public final void schedule(NetworkEntry entry, long timeout) {
        synchronized (this.lock) {
            TimeoutEntry timeoutEntry = new TimeoutEntry();
            timeoutEntry.entry = entry;
            timeoutEntry.deadlineMillis = System.currentTimeMillis() + timeout;
            this.entries.add(timeoutEntry);
        }
    }

    /**
     * Matches by reference and removes at most the first entry for that network.
     */
    public final void unschedule(NetworkEntry entry) {
        synchronized (lock) {
            for (Iterator<NetworkOrderLoaderTimerAndroidImpl.TimeoutEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
                NetworkOrderLoaderTimerAndroidImpl.TimeoutEntry timeoutEntry = iterator.next();
                if (timeoutEntry.entry == entry){
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void checkTimeouts(NetworkOrderLoaderTimerAndroidImpl instance){
        List<NetworkEntry> toNotify = new ArrayList<>();
        //remove timeouts
        synchronized (instance.lock){
            long currentTime = System.currentTimeMillis();
            for (Iterator<NetworkOrderLoaderTimerAndroidImpl.TimeoutEntry> iterator = instance.entries.iterator(); iterator.hasNext(); ) {
                NetworkOrderLoaderTimerAndroidImpl.TimeoutEntry timeoutEntry = iterator.next();
                // This comparison is strict, and ticks come once a second, so a timeout can be
                // reported up to about a second after its deadline.
                if (timeoutEntry.deadlineMillis < currentTime){
                    iterator.remove();
                    toNotify.add(timeoutEntry.entry);
                }
            }
        }

        //notify the loader of timed out loads
        for (NetworkEntry entry : toNotify){
            NetworkLoader<NetworkLoadState> loader = (NetworkLoader<NetworkLoadState>) instance.loadListener;
            NetworkLoadState loadState = loader.getState(entry);
            // getStatus on the next line may report EXPIRED instead of TIMEOUT if the entry has
            // expired.
            loadState.setStatus(LoadStatus.TIMEOUT);
            loader.onStatusChanged(entry, loadState.getStatus());
        }
    }

    /**
     * Represents an entry presently being monitored for timeout.
     */
    final class TimeoutEntry {

        public NetworkEntry entry;
        /**
         * Absolute wall-clock time in milliseconds, compared against System.currentTimeMillis.
         */
        public long deadlineMillis;
    }
}
