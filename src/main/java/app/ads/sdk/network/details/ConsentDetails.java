package app.ads.sdk.network.details;

/** A network's consent: the vendor key its consent is looked up under. */
public interface ConsentDetails {
    String getConsentString();
}
