package app.ads.sdk.network;

/** The display options an adapter may be given; the adapters so far ignore them. */
public interface AdEventListener {
}
