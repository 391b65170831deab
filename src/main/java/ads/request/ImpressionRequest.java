package ads.request;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import ads.model.context.ConsentInfo;
import ads.model.context.NetworkConsent;
import rtb.RtbAd;
import ads.util.ServerConfig;
import ads.util.tracking.PlacementTracker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImpressionRequest extends AdRequest {
   public RtbAd rtbAd;
   public String networkName;
   public NetworkConsent networkConsent;
   public JSONObject networkData;
   public Boolean bidded;
   public boolean fallback = false;
   public long createTime;

   public ImpressionRequest() {
      this.createTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime();
   }

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      payload.put("n", this.networkName);
      if(this.rtbAd != null) {
         payload.put("i", this.rtbAd.id);
      }

      if(this.networkConsent != null && this.getConfig().sendImpressionNetworkConsent) {
         JSONObject consentJson = new JSONObject();
         consentJson.put("n", this.networkConsent.network);
         if(this.networkConsent.status != null) {
            consentJson.put("c", this.networkConsent.status.value);
         } else {
            consentJson.put("cs", this.networkConsent.consentString);
         }

         payload.put("nc", consentJson);
      }

      if(this.networkData != null) {
         payload.put("ndc", this.networkData);
      }

      payload.put("b", this.bidded);
      if(this.fallback) {
         payload.put("f", this.fallback);
      }

      payload.put("ct", this.createTime);
      payload.put("pi", PlacementTracker.getInstance().getInfo(this.placement));
      return payload;
   }

   @Override
   public final void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "impression"), this.getBody());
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
      return "Impression";
   }
}
