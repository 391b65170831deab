/*
 * Wraps every task so that any Throwable it throws is logged at ERROR level under the given name
 * and does not escape the executor or the main-thread handler. Tasks go to
 * ExecutorServiceManager's low-priority executor by default, to an executor the caller passes, or
 * to the main looper through a Handler. run also skips the work when there is no listener.
 */
package app.ads.sdk.startup;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import ads.request.RequestQueue;
import app.ads.core.util.action.LoadAction;
import app.ads.executors.ExecutorServiceManager;

/** Runs the SDK's tasks: in order on a background thread, on an executor, or on the main thread. Errors are logged. */
public final class ThreadUtil {
    public static void execute(String name, Runnable task) {
        execute(ExecutorServiceManager.getInstance().getExecutorService(RequestQueue.Priority.LOW), name, task);
    }

    public static void execute(Executor executor, Runnable task) {
        // Without a name, the task's class name becomes the log tag.
        execute(executor, task.getClass().getName(), task);
    }

    public static void post(String name, Runnable task) {
        // The method reference turns Handler.post into an Executor, so main-thread tasks get the
        // same error wrapping.
        execute(new Handler(Looper.getMainLooper())::post, name, task);
    }

    /** Applies the action to the listener on the main thread; nothing happens without a listener. */
    public static void run(String name, final Object listener, final LoadAction action) {
        if (listener != null) {
            post(name, () -> action.apply(listener));
        }
    }

    private static void execute(Executor executor, final String name, final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable e) {
                    Logger.log(Logger.LogLevel.ERROR, name, e);
                }
            }
        });
    }
}
