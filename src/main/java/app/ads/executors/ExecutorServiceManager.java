/*
 * Hands out a shared ExecutorService per RequestQueue priority from a lazily created singleton.
 * Each executor is created on the first request for its priority and cached in a map guarded by
 * its own lock. Later calls with the same priority get the same executor.
 */
package app.ads.executors;

import ads.request.RequestQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceManager {
    public static ExecutorServiceManager instance;
    public Map<RequestQueue.Priority, ExecutorService> executors = new HashMap<>();

    public static ExecutorServiceManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorServiceManager.class) {
                if (instance == null) {
                    instance = new ExecutorServiceManager();
                }
            }
        }
        return instance;
    }

    public final ExecutorService getExecutorService(RequestQueue.Priority priority) {
        ExecutorService executorService;
        // The map lock makes check-then-create atomic, so two threads asking for the same priority
        // at once get the same executor.
        synchronized (this.executors) {
            ExecutorService cached = this.executors.get(priority);
            if (cached == null) {
                // One executor per priority, created on first use
                switch (priority) {
                    case LOW:
                        // LOW runs one task at a time in submission order, DEFAULT runs up to
                        // three at once, and HIGH starts threads as needed and reuses idle ones.
                        executorService = Executors.newSingleThreadExecutor();
                        break;
                    case DEFAULT:
                        executorService = Executors.newFixedThreadPool(3);
                        break;
                    case HIGH:
                        executorService = Executors.newCachedThreadPool();
                        break;
                    default:
                        executorService = null;
                        break;
                }
                this.executors.put(priority, executorService);
                return executorService;
            }
            return cached;
        }
    }
}
