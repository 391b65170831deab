package app.ads.sdk.core;

/** Schedules a format's loads. */
public interface MediationScheduler {
}
