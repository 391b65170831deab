/*
 * Sends each request to the executor that ExecutorServiceManager returns for its priority, and
 * installs a process-wide cookie store once.
 */
package ads.request;

import java.net.CookieHandler;
import java.net.CookieManager;

import app.ads.executors.ExecutorServiceManager;

/** Runs the ad server requests on ExecutorServiceManager's executor for their priority. */
public final class RequestQueue {
    public enum Priority {
        LOW, DEFAULT, HIGH
    }

    /** Before next connects: cookies the ad server sets are kept for the requests after it. */
    public static synchronized void prepare() {
        // Installs a CookieManager only when no handler is set, so an existing handler is kept and
        // repeated calls change nothing.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    public static void add(AdRequest request) {
        // Returns after the hand-off; order across priorities depends on the executors.
        ExecutorServiceManager.getInstance().getExecutorService(request.getPriority()).execute(request);
    }
}
