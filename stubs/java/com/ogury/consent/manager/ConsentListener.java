/* Stands in for Ogury's Consent Manager listener (com.ogury.consent.manager.ConsentListener). */
package com.ogury.consent.manager;

import com.ogury.consent.manager.util.consent.ConsentException;

public interface ConsentListener {
    void onComplete(ConsentManager.Answer answer);

    void onError(ConsentException exception);
}
