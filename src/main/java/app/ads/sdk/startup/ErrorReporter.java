/*
 * Sends SDK errors to the log at ERROR level; the shorter overloads pass null for the network id
 * or placement, which shows as "null" in the message.
 */
package app.ads.sdk.startup;

import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.model.ad.AdResponse;

/** Reports an error caught inside the SDK, with where it happened and for which format and placement. */
public final class ErrorReporter {
    public static void report(String where, AdFormat format, Throwable error) {
        report(where, null, format, null, error);
    }

    public static void report(String where, AdFormat format, AdResponse placement, Throwable error) {
        report(where, null, format, placement, error);
    }

    public static void report(String where, String networkId, AdFormat format, Throwable error) {
        report(where, networkId, format, null, error);
    }

    public static void report(String where, String networkId, AdFormat format, AdResponse placement, Throwable error) {
        // The error goes last, so Logger appends its stack trace, while String.format ignores that
        // extra argument.
        Logger.log(Logger.LogLevel.ERROR, "%s failed (network %s, format %s, placement %s)", where, networkId, format, placement, error);
    }
}
