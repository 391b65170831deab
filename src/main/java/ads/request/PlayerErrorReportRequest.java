package ads.request;

import android.net.Uri;

import ads.error.network.ClientErrorException;
import ads.error.network.ServerErrorException;
import ads.model.context.ConsentInfo;
import app.ad.interstitial.PlayerError;
import ads.util.ServerConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerErrorReportRequest extends AdRequest {
   public PlayerError playerError = null;
   public Uri mediaUri = null;

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      payload.put("pn", this.playerError.playerName);
      payload.put("ps", this.playerError.state.code);
      payload.put("cp", this.playerError.position);
      if(this.mediaUri != null) {
         payload.put("mu", this.mediaUri);
      } else {
         payload.put("mu", this.playerError.mediaUrl);
      }

      payload.put("m", this.playerError.message);
      return payload;
   }

   @Override
   public final void send() throws ClientErrorException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "report/player_error"), this.getBody());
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
      return "PlayerErrorReport";
   }
}
