package app.consent.provider;

import app.ads.sdk.consent.ConsentProviderListener;
import app.ads.sdk.model.status.ConsentStatus;

/**
 * Implementations expect initialize before the getters, which read what it sets, and report
 * UNKNOWN for a network when they hold no answer for it.
 */
public interface ConsentProvider {

  /**
   * Sets the listener.
   *
   * @param listener The listener.
   */
  void setListener(ConsentProviderListener listener);

  /**
   * Returns the provider name.
   *
   * @return The name.
   */
  String getName();

  /**
   * Initializes the provider.
   */
  void initialize();

  /**
   * Returns {@code true} if the provider is available.
   *
   * @return {@code true} if the provider is available.
   */
  boolean isAvailable();

  /**
   * Gets the consent String of the provider.
   *
   * @return The consent String.
   */
  String getConsentString();

  /**
   * Gets the consent status of the provider for the network with the given name.
   *
   * @param networkName The name of a network.
   * @return The consent status of the provider for the network.
   */
  ConsentStatus getConsentStatus(String networkName);
}
