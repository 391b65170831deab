package app.ads.sdk.core;

/** Builds a format's requests. */
public interface RequestFactory {
}
