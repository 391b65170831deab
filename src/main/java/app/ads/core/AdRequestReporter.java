/*
 * Builds and sends loading-status and fill-rate reports for the ad format and placement taken from
 * an EventTracker. Each method asks ReportPolicy whether the event may be reported given the
 * cached configuration. It sends the report if allowed and marks the event reported either way.
 */
package app.ads.core;

import app.ads.core.LoadListener;
import ads.core.mediation.loading.LoadStatus;
import app.ads.core.NetworkLoadState;
import app.ads.sdk.model.ReportType;
import app.ads.sdk.model.ad.AdLoadRequest;
import ads.core.config.NetworkEntry;
import app.ads.sdk.model.consent.AdEvent;
import ads.request.FillRateReportRequest;
import ads.request.LoadingStatusReportRequest;
import app.ads.sdk.startup.ReportPolicy;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestReporter {
    public AdManager manager;
    public ReportPolicy policy;
    public EventTracker eventTracker;

    public AdRequestReporter(AdManager adManager, EventTracker eventTracker) {
        this.manager = adManager;
        this.eventTracker = eventTracker;
        this.policy = ReportPolicy.getInstance();
    }

    public final void reportLoadingStatus(AdEvent event, AdLoadRequest request) {
        Map itemStates;
        // getCachedConfig(true, true) skips the consent checks, so the policy gets the configuration
        // whenever one is cached, and null otherwise.
        if (this.policy.canReport(this.manager.getCachedConfig(true, true), ReportType.LoadingStatus, event)) {
            LoadingStatusReportRequest loadingStatusReportRequest = new LoadingStatusReportRequest();
            loadingStatusReportRequest.format = this.eventTracker.format;
            loadingStatusReportRequest.placement = this.eventTracker.placement;
            loadingStatusReportRequest.event = event;
            // The whole request is sent as the network order, alongside the separate bidded flag.
            loadingStatusReportRequest.networkOrder = request;
            loadingStatusReportRequest.networkBidded = request.bidded;
            LoadListener loadListener = request.loadListener;
            if (loadListener != null) {
                // With a loader attached, its own per-network states are reported; this cast
                // assumes the listener is a NetworkLoader.
                itemStates = ((NetworkLoader<?>) loadListener).getItemStates();
            } else {
                // No loader yet: every network is reported as waiting
                itemStates = new HashMap();
                for (NetworkEntry networkItem : request.networks) {
                    NetworkLoadState networkLoadState = new NetworkLoadState(networkItem);
                    networkLoadState.setStatus(LoadStatus.WAITING);
                    // Keyed by network id, so two entries with the same id leave only the last
                    // one.
                    itemStates.put(networkItem.networkId, networkLoadState);
                }
            }
            loadingStatusReportRequest.networkStates = itemStates;
            loadingStatusReportRequest.execute();
        }
        // Runs even when canReport refused, so a refused event is still recorded by the policy.
        this.policy.markReported(ReportType.LoadingStatus, event);
    }

    public final void reportFillRate(AdEvent event, AdLoadRequest request) {
        // Same policy gate as loading status; the report carries only format, placement, event and
        // the bidded flag, with no per-network states.
        if (this.policy.canReport(this.manager.getCachedConfig(true, true), ReportType.FillRate, event)) {
            FillRateReportRequest fillRateReportRequest = new FillRateReportRequest();
            fillRateReportRequest.format = this.eventTracker.format;
            fillRateReportRequest.placement = this.eventTracker.placement;
            fillRateReportRequest.networkBidded = request.bidded;
            fillRateReportRequest.event = event;
            fillRateReportRequest.execute();
        }
        this.policy.markReported(ReportType.FillRate, event);
    }
}
