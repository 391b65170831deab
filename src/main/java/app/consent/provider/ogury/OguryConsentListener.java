package app.consent.provider.ogury;

import com.ogury.consent.manager.ConsentListener;
import com.ogury.consent.manager.ConsentManager;
import com.ogury.consent.manager.util.consent.ConsentException;

import app.ads.sdk.startup.ErrorReporter;
import app.ads.sdk.startup.Logger;

/**
 * Writes the outcome of the consent request onto the provider, whose flags decide its status and
 * consent string.
 */
public final class OguryConsentListener implements ConsentListener {

  public final OguryConsentProvider provider;

  public OguryConsentListener(OguryConsentProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onComplete(ConsentManager.Answer answer) {
    try {
      // Both flags are set before notifying, so the listener already sees the settled state.
      this.provider.answered = true;
      this.provider.failed = false;
      if (this.provider.listener != null) {
        this.provider.listener.accept(this.provider);
      }
    } catch (Throwable e) {
      Logger.log(Logger.LogLevel.ERROR, "OguryConsentManagerProviderAdapter#askConsentListener.onComplete",
          e);
      ErrorReporter.report("OguryConsentManagerProviderAdapter#askConsentListener.onComplete", null, e);
    }
  }

  @Override
  public void onError(ConsentException exception) {
    // An error still counts as answered. The failed flag makes the provider return UNKNOWN and a
    // null consent string; the listener hears it as it hears an answer.
    this.provider.answered = true;
    this.provider.failed = true;
    if (this.provider.listener != null) {
      this.provider.listener.accept(this.provider);
    }
  }
}
