package ads.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.location.Location;

import support.util.Utils;

import ads.AdListener;
import app.ads.core.AdManager;
import app.ads.advertisinginfo.AdvertisingInfoManager;
import ads.core.mediation.FillHistory;
import ads.core.mediation.UserDataManager;
import ads.error.config.AdConfigException;
import ads.error.network.ClientErrorException;
import ads.error.network.EmptyResponseException;
import ads.error.network.InvalidResponseException;
import ads.error.network.ServerErrorException;
import ads.error.report.AccessDeniedError;
import ads.error.report.ServerReportedError;
import app.ads.sdk.model.ConsentContext;
import app.ads.sdk.model.consent.ConsentResult;
import ads.model.config.DataPermission;
import ads.model.context.CarrierInfo;
import ads.model.context.ConsentInfo;
import app.ads.sdk.model.status.ConsentStatus;
import app.ads.sdk.model.ad.AdLoadRequest;
import ads.request.payload.GeoPayload;
import ads.request.payload.UserPayload;
import app.ads.sdk.startup.AppContextHolder;
import ads.util.HashUtil;
import app.ads.sdk.startup.Logger;
import ads.util.ServerConfig;
import ads.util.tracking.PlacementTracker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NextRequest extends AdRequest {
   public AdvertisingInfoManager advertisingInfoManager = null;
   public AdListener listener;
   public String appReleaseName = null;
   public Map<String, String> extraValues = null;
   public List<FillHistory.Entry> fillHistory = null;
   public CarrierInfo carrierInfo = null;
   public SuccessListener successListener = null;
   public ResponseListener responseListener = null;
   public ErrorListener errorListener = null;

   public NextRequest() {
      this.advertisingInfoManager = AdvertisingInfoManager.getInstance();
   }

   public final boolean handleResponse(int responseCode, String body) {
      try {
         JSONObject response = new JSONObject(body);
         String code = response.getString("c");
         if(response.has("d")) {
            response.getString("d");
         }

         if(this.errorListener != null) {
            this.errorListener.onRequestFailed();
            ServerReportedError error = new ServerReportedError(code, null);
            error.log();
            this.errorListener.onError(error);
         }

         return true;
      } catch (JSONException e) {
         if(responseCode == 403) {
            if(this.errorListener != null) {
               this.errorListener.onRequestFailed();
               AccessDeniedError error = new AccessDeniedError();
               error.setLevel(Logger.LogLevel.ERROR);
               this.errorListener.onError(error);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void send() throws ClientErrorException, EmptyResponseException, InvalidResponseException, ServerErrorException, IOException, JSONException {
      HttpURLConnection connection = null;

      try {
         AdvertisingInfoManager manager = this.advertisingInfoManager;
         // Wait until the advertising info is available
         if(manager.advertisingInfo == null) {
            try {
               manager.fetchSemaphore.acquire();
               manager.fetchSemaphore.release();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
            }
         }

         RequestQueue.prepare();
         int responseCode;
         try {
            connection = this.openConnection(new URL(ServerConfig.getBaseUrl() + "next"), this.getBody());
            responseCode = connection.getResponseCode();
         } catch (IOException e) {
            // the ad server could not be reached
            if(this.errorListener != null) {
               this.errorListener.onRequestFailed();
            }

            throw e;
         }

         if(responseCode >= 500) {
            if(this.errorListener != null) {
               this.errorListener.onServerError(this);
            }

            throw new ServerErrorException("Server Error : " + responseCode);
         }

         if(this.isCancelled()) {
            return;
         }

         String body = HashUtil.readString(HashUtil.getInputStream(connection));
         if(responseCode != 200) {
            if(responseCode >= 400 && !this.handleResponse(responseCode, body)) {
               throw new ClientErrorException(responseCode);
            }

            return;
         }

         if(body != null && !body.isEmpty()) {
            try {
               JSONObject response = new JSONObject(body);
               if(response.has("c")) {
                  ConsentResult config = ConsentResult.fromJson(response.getJSONObject("c"));
                  if(this.responseListener != null) {
                     this.responseListener.onConfig(config);
                  }
               }

               AdLoadRequest order = AdLoadRequest.fromJson(response);
               order.requestTime = this.requestTime;
               if(this.successListener != null) {
                  this.successListener.onNetworkOrder(order);
               }
            } catch (JSONException e) {
               throw new InvalidResponseException(e);
            } catch (AdConfigException e) {
               throw new InvalidResponseException(e);
            }
         } else {
            throw new EmptyResponseException();
         }
      } finally {
         if(connection != null) {
            connection.disconnect();
         }

      }
   }

   @Override
   public final RequestQueue.Priority getPriority() {
      return RequestQueue.Priority.HIGH;
   }

   @Override
   public final ConsentResult getConfig() {
      return AdManager.getInstance().getCachedConfig(false, false);
   }

   @Override
   public final Long getCacheTtl() {
      ConsentResult config = AdManager.getInstance().getCachedConfig(false, false);
      return config == null?null:Long.valueOf(config.cacheTtl);
   }

   @Override
   public final JSONObject toJsonPayload(ConsentInfo consentInfo) throws JSONException {
      JSONObject payload = super.toJsonPayload(consentInfo);
      Context context = AppContextHolder.context;
      ConsentResult config = AdManager.getInstance().getCachedConfig(false, false);
      if(this.appReleaseName != null) {
         payload.put("arn", this.appReleaseName);
      }

      JSONObject values = new JSONObject();
      Iterator valueIterator = this.extraValues.entrySet().iterator();

      while(valueIterator.hasNext()) {
         Entry entry = (Entry)valueIterator.next();
         String value = (String)entry.getValue();
         if(value == null) {
            value = "";
         }

         values.put((String)entry.getKey(), value);
      }

      payload.put("anv", values);
      ArrayList packageNames = new ArrayList();
      if(ConsentResult.isAllowed(AdManager.getInstance().getCachedConfig(true, true), DataPermission.InstalledPackages)) {
         try {
            List installedPackages = context.getPackageManager().getInstalledPackages(0);
            Iterator packageIterator = installedPackages.iterator();

            while(packageIterator.hasNext()) {
               PackageInfo info = (PackageInfo)packageIterator.next();
               // Skip system apps
               if((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                  packageNames.add(info.packageName);
               }
            }
         } catch (RuntimeException e) {
            ;
         }
      }

      if(!packageNames.isEmpty()) {
         JSONArray packages = new JSONArray();
         Iterator nameIterator = packageNames.iterator();

         while(nameIterator.hasNext()) {
            packages.put((String)nameIterator.next());
         }

         payload.put("p", Utils.encrypt(config, packages.toString()));
      }

      JSONArray history;
      Iterator historyIterator;
      FillHistory.Entry historyEntry;
      if(this.fillHistory != null) {
         history = new JSONArray();
         historyIterator = this.fillHistory.iterator();

         while(historyIterator.hasNext()) {
            historyEntry = (FillHistory.Entry)historyIterator.next();
            JSONObject historyJson = new JSONObject();
            historyJson.put("n", historyEntry.network);
            historyJson.put("f", historyEntry.fills);
            historyJson.put("nf", historyEntry.noFills);
            historyJson.put("t", historyEntry.time);
            history.put(historyJson);
         }

         payload.put("fh", history);
      }

      if(this.carrierInfo != null) {
         JSONObject carrier = new JSONObject();
         carrier.put("c", this.carrierInfo.code);
         carrier.put("n", this.carrierInfo.name);
         payload.put("cs", carrier);
      }

      Point screenSize = HashUtil.getScreenSize(context);
      payload.put("mw", screenSize.x);
      payload.put("mh", screenSize.y);
      payload.put("pi", PlacementTracker.getInstance().getInfo(this.placement));
      ConsentStatus status = consentInfo.status;
      if(status != null && status.isGranted()) {
         UserDataManager userDataManager = UserDataManager.getInstance();
         ConsentContext userInfo = null;
         if(userDataManager.hasUserInfo()) {
            userInfo = userDataManager.getUserInfo();
         }

         UserPayload user;
         if(userInfo == null) {
            user = null;
         } else {
            user = new UserPayload();
            user.gender = userInfo.gender;
            user.maritalStatus = userInfo.maritalStatus;
            Integer birthYear;
            if(userInfo.getBirthDate() == null) {
               birthYear = null;
            } else {
               Date birthDate = userInfo.getBirthDate();
               Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
               calendar.setTime(birthDate);
               birthYear = calendar.get(Calendar.YEAR);
            }

            user.birthYear = birthYear;
            Location userLocation = userInfo.location;
            if(userLocation != null) {
               user.latitude = userLocation.getLatitude();
               user.longitude = userLocation.getLongitude();
            }
         }

         if(user != null && ConsentResult.isAllowed(config, DataPermission.UserInformation)) {
            JSONObject userJson = new JSONObject();
            if(user.gender != null) {
               userJson.put("g", user.gender.code);
            }

            if(user.maritalStatus != null) {
               userJson.put("ms", user.maritalStatus.code);
            }

            if(user.birthYear != null) {
               userJson.put("by", user.birthYear.intValue());
            }

            if(user.latitude != null && user.longitude != null) {
               userJson.put("uplat", user.latitude);
               userJson.put("uplon", user.longitude);
            }

            payload.put("u", Utils.encrypt(config, userJson.toString()));
         }

         Location location = Utils.getLastLocation(context);
         GeoPayload geo = null;
         if(location != null) {
            geo = new GeoPayload();
            geo.latitude = location.getLatitude();
            geo.longitude = location.getLongitude();
            geo.time = location.getTime();
            geo.accuracy = location.getAccuracy();
            geo.provider = location.getProvider();
         }

         if(geo != null) {
            JSONObject geoJson = new JSONObject();
            geoJson.put("a", geo.latitude);
            geoJson.put("o", geo.longitude);
            geoJson.put("t", geo.time);
            geoJson.put("c", geo.accuracy);
            geoJson.put("p", geo.provider);
            payload.put("g", Utils.encrypt(config, geoJson.toString()));
         }
      }

      return payload;
   }

   @Override
   public final String getName() {
      return "Next";
   }

   public interface ErrorListener {
      void onServerError(NextRequest request);

      void onRequestFailed();

      void onError(ServerReportedError error);

      void onError(AccessDeniedError error);
   }

   public interface ResponseListener {
      void onConfig(ConsentResult config);
   }

   public interface SuccessListener {
      void onNetworkOrder(AdLoadRequest order);
   }
}
