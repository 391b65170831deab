/*
 * Holds the server's error code and detail strings. The level starts at WARNING and can be changed
 * with setLevel before log writes code and details through Logger.
 */
package ads.error.report;

import java.util.List;

import app.ads.sdk.startup.Logger;

/** An error the ad server reports in its answer ("c" code); log() writes it at its level. */
public class ServerReportedError {
    public final String code;
    public final List<String> details;
    public Logger.LogLevel level = Logger.LogLevel.WARNING;

    public ServerReportedError(String code, List<String> details) {
        this.code = code;
        this.details = details;
    }

    public void setLevel(Logger.LogLevel level) {
        this.level = level;
    }

    public void log() {
        Logger.log(this.level, "Ad server error %s %s", this.code, this.details);
    }
}
