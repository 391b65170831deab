/*
 * Names the two report kinds, loading status and fill rate.
 */
package app.ads.sdk.model;

public enum ReportType {
    LoadingStatus, FillRate
}
