/*
 * Sends each pairing of report type and ad event at most once, through one lazily created shared
 * instance. Callers ask canReport before sending and call markReported after. Both calls are
 * synchronized on that instance.
 */
package app.ads.sdk.startup;

import java.util.HashSet;
import java.util.Set;

import app.ads.sdk.model.ReportType;
import app.ads.sdk.model.consent.AdEvent;
import app.ads.sdk.model.consent.ConsentResult;

/** Decides which reports are sent: one per report type and event, and only with a configuration. */
public final class ReportPolicy {
    public static ReportPolicy instance;
    public final Set<String> reported = new HashSet<>();

    public static synchronized ReportPolicy getInstance() {
        if (instance == null) {
            instance = new ReportPolicy();
        }
        return instance;
    }

    public synchronized boolean canReport(ConsentResult config, ReportType type, AdEvent event) {
        // The key is the type, a slash and the event as strings, the same key that markReported
        // adds.
        return config != null && !this.reported.contains(type + "/" + event);
    }

    public synchronized void markReported(ReportType type, AdEvent event) {
        this.reported.add(type + "/" + event);
    }
}
