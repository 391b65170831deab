package app.ads.sdk.core;

/** Builds a loader's timer. */
public interface LoadTimerFactory {
}
