/*
 * A ServerReportedError with the fixed code "access_denied" and no details, logged at WARNING
 * unless setLevel changes it.
 */
package ads.error.report;

/** The ad server denied access (403 without an error body), e.g. for an unknown app key. */
public class AccessDeniedError extends ServerReportedError {
    public AccessDeniedError() {
        super("access_denied", null);
    }
}
