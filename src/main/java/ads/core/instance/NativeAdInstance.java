package ads.core.instance;

/** A native ad a network delivered. */
public interface NativeAdInstance {
}
