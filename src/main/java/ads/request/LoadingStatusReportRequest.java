package ads.request;

import ads.core.mediation.loading.LoadStatus;
import app.ads.core.NetworkLoadState;
import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import app.ads.sdk.model.consent.AdEvent;
import ads.model.context.ConsentInfo;
import ads.core.config.NetworkEntry;
import app.ads.sdk.model.ad.AdLoadRequest;
import ads.util.ServerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadingStatusReportRequest extends AdRequest {
   public AdLoadRequest networkOrder;
   public Map<String, NetworkLoadState> networkStates;
   public AdEvent event;

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      long now = System.currentTimeMillis();
      JSONArray names = new JSONArray();
      JSONArray statuses = new JSONArray();
      Iterator iterator = this.networkOrder.networks.iterator();

      while(iterator.hasNext()) {
         NetworkEntry entry = (NetworkEntry)iterator.next();
         names.put(entry.name);
         JSONObject statusJson = new JSONObject();
         NetworkLoadState state = this.networkStates.get(entry.name);
         LoadStatus status = LoadStatus.WAITING;
         Long elapsed = null;
         if(state != null) {
            status = state.getStatus();
         }

         statusJson.put("s", status.code);
         // The reported time depends on how far loading got
         switch(StateOrdinalMap.stateIndexes[status.ordinal()]) {
         case 3:
            elapsed = Long.valueOf(state.loadedMillis.longValue() - state.loadStartMillis.longValue());
            break;
         case 4:
         case 5:
         case 6:
         case 7:
            elapsed = Long.valueOf(now - state.loadStartMillis.longValue());
            break;
         case 8:
            if(state.loadStartMillis != null) {
               elapsed = Long.valueOf(now - state.loadStartMillis.longValue());
            } else {
               elapsed = entry.config.getExpiration().getDelay();
            }
         }

         if(elapsed != null) {
            statusJson.put("t", elapsed);
         }

         if(this.getConfig().sendLoadingNetworkConsent && state != null && state.getNetworkConsent() != null) {
            JSONObject networkConsent = new JSONObject();
            networkConsent.put("n", state.getNetworkConsent().network);
            if(state.getNetworkConsent().status != null) {
               networkConsent.put("c", state.getNetworkConsent().status.value);
            }

            if(state.getNetworkConsent().consentString != null) {
               networkConsent.put("cs", state.getNetworkConsent().consentString);
            }

            statusJson.put("nc", networkConsent);
         }

         statuses.put(statusJson);
      }

      payload.put("o", names);
      payload.put("ls", statuses);
      boolean fallback = this.networkOrder.fallback;
      if(fallback) {
         payload.put("f", fallback);
      }

      payload.put("rc", this.event.id);
      return payload;
   }

   @Override
   public final void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "report/loading_status"), this.getBody());
         int responseCode = connection.getResponseCode();
         if(responseCode >= 400 && responseCode < 500) {
            throw new ClientErrorException(responseCode);
         }

         if(responseCode >= 500) {
            throw new ServerErrorException("Server Error : " + responseCode);
         }
      } finally {
         if(connection != null) {
            connection.disconnect();
         }

      }

   }

   @Override
   public final String getName() {
      return "LoadingStatusReport";
   }
}
