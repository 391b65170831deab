package app.ads.core;

/**
 * Marker for loaders that the conflict manager and the load timer work with.
 */
public interface LoadListener {
}
