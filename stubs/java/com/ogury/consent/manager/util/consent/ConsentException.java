/* Stands in for Ogury's Consent Manager error (com.ogury.consent.manager.util.consent.ConsentException). */
package com.ogury.consent.manager.util.consent;

public class ConsentException extends Exception {
    public ConsentException(String message) {
        super(message);
    }
}
