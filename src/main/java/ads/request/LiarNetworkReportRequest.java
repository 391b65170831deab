package ads.request;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import ads.model.context.ConsentInfo;
import ads.util.ServerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiarNetworkReportRequest extends AdRequest {
   public String networkName = null;

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      payload.put("n", this.networkName);
      return payload;
   }

   @Override
   public final void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "report/liar_network"), this.getBody());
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
      return "LiarNetworkReport";
   }
}
