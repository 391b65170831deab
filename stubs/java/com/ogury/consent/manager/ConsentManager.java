/*
 * Stands in for Ogury's Consent Manager (com.ogury.consent.manager.ConsentManager). ask() opens the
 * consent form, which stays open until the user answers (answer) or it fails (fail); the answer
 * then says which vendors are accepted and gives the IAB consent string.
 */
package com.ogury.consent.manager;

import android.content.Context;

import com.ogury.consent.manager.util.consent.ConsentException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ConsentManager {
    public enum Answer { FULL_APPROVAL, PARTIAL_APPROVAL, REFUSAL, NO_ANSWER }

    private static ConsentListener form;
    private static Answer answer;
    private static String iabString;
    private static final Set<String> accepted = new HashSet<>();

    private ConsentManager() {
    }

    public static synchronized void ask(Context context, String assetKey, ConsentListener listener) {
        form = listener;
        answer = null;
        iabString = null;
    }

    /** The user answers the open form: the vendors accepted (all with FULL_APPROVAL) and the IAB string telling so. */
    public static void answer(Answer userAnswer, String userIabString, String... acceptedVendors) {
        ConsentListener listener;
        synchronized (ConsentManager.class) {
            answer = userAnswer;
            iabString = userIabString;
            accepted.clear();
            accepted.addAll(Arrays.asList(acceptedVendors));
            listener = form;
            form = null;
        }
        if (listener != null) {
            listener.onComplete(userAnswer);
        }
    }

    /** The open form fails (no connection, unknown key, ...). */
    public static void fail(String message) {
        ConsentListener listener;
        synchronized (ConsentManager.class) {
            listener = form;
            form = null;
        }
        if (listener != null) {
            listener.onError(new ConsentException(message));
        }
    }

    public static synchronized String getIabString() {
        return iabString;
    }

    public static synchronized boolean isAccepted(String vendor) {
        return answer == Answer.FULL_APPROVAL || answer == Answer.PARTIAL_APPROVAL && accepted.contains(vendor);
    }
}
