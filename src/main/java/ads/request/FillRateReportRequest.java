package ads.request;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import app.ads.sdk.model.consent.AdEvent;
import ads.model.context.ConsentInfo;
import ads.util.ServerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class FillRateReportRequest extends AdRequest {
   public AdEvent event;
   public boolean fallback = false;

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      payload.put("rc", this.event.id);
      if(this.fallback) {
         payload.put("f", this.fallback);
      }

      return payload;
   }

   @Override
   public final void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "report/fill_rate"), this.getBody());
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
      return "FillRateReport";
   }
}
