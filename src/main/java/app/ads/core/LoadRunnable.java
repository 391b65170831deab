package app.ads.core;

/**
 * Defines a runnable that makes a waiting loader load its next networks.
 */
public final class LoadRunnable implements Runnable {

    /**
     * Must be a NetworkLoader, since run casts it to call loadNext.
     */
    public final LoadListener listener;

    /**
     * Initializes an instance of this class.
     *
     * @param conflictManager The conflict manager that posts this runnable.
     * @param listener  The loader to resume.
     */
    public LoadRunnable(LoadingConflictManager conflictManager, LoadListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        ((NetworkLoader<?>) this.listener).loadNext();
    }
}
