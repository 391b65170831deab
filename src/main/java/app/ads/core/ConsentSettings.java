package app.ads.core;

/** The SDK's per-network consent settings. */
public final class ConsentSettings {
}
