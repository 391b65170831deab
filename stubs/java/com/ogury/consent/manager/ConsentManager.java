/*
 * Stands in for Ogury's Consent Manager (com.ogury.consent.manager.ConsentManager). ask() opens a
 * plain consent form (a dialog, on the main looper): Accept answers FULL_APPROVAL, Refuse REFUSAL,
 * each with an IAB consent string that tells the choice for every vendor; a form closed without a
 * choice ends in an error.
 */
package com.ogury.consent.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ogury.consent.manager.util.consent.ConsentException;

public final class ConsentManager {
    public enum Answer { FULL_APPROVAL, PARTIAL_APPROVAL, REFUSAL, NO_ANSWER }

    /** The highest vendor id the answer's consent string covers. */
    private static final int MAX_VENDOR_ID = 1000;
    private static Answer answer;
    private static String iabString;

    private ConsentManager() {
    }

    public static synchronized void ask(Context context, String assetKey, ConsentListener listener) {
        answer = null;
        iabString = null;
        // Only FULL_APPROVAL or REFUSAL can come of this form, while Ogury's form can also answer
        // PARTIAL_APPROVAL.
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setMessage("We and our partners use your data to show you personalized ads. Do you agree?")
                .setPositiveButton("Accept", (form, button) -> answer(Answer.FULL_APPROVAL, listener))
                .setNegativeButton("Refuse", (form, button) -> answer(Answer.REFUSAL, listener))
                .setOnCancelListener(form -> listener.onError(new ConsentException("The consent form was closed without an answer")))
                .show());
    }

    private static void answer(Answer userAnswer, ConsentListener listener) {
        synchronized (ConsentManager.class) {
            answer = userAnswer;
            iabString = iab(userAnswer == Answer.FULL_APPROVAL);
        }
        listener.onComplete(userAnswer);
    }

    /**
     * An IAB consent string, version 1: the header's fields zero but the 24 purposes, then the
     * vendors up to MAX_VENDOR_ID as a range encoding with no entries, all taking the default consent.
     */
    private static String iab(boolean consent) {
        String yes = consent ? "1" : "0";
        String bits = "000001" + "0".repeat(126) + yes.repeat(24) + String.format("%16s", Integer.toBinaryString(MAX_VENDOR_ID)).replace(' ', '0')
                + "1" + yes + "0".repeat(12);
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            bytes[i / 8] |= (bits.charAt(i) - '0') << (7 - i % 8);
        }
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static synchronized String getIabString() {
        return iabString;
    }

    public static synchronized boolean isAccepted(String vendor) {
        // The vendor is ignored, so every vendor is accepted only after Accept, while Ogury's
        // manager answers for each vendor.
        return answer == Answer.FULL_APPROVAL;
    }
}
