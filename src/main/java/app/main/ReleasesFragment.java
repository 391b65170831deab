package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MainActivity;
import com.facebook.ads.InterstitialAd;

import app.adsetup.AdsInitializer;
import app.common.util.helper.ConfigHelper;
import app.model.ReleaseItem;
import app.settings.SettingsHelper;
import app.tracking.ads.events.Analytics;
import app.videolist.VideoAdapter;

import free.videoder.video.downloader.R;

import b.u.AdSdk;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists new releases from remote config and drives the last step: an ad or cross promotion, then
 * the finished dialog, then rating.
 */
public class ReleasesFragment extends BaseMainFragment implements com.stepstone.apprating.listener.RatingDialogListener {

    public RecyclerView recyclerView;
    public List<ReleaseItem> releases = new ArrayList<>();
    /**
     * Set to true by showAds only when the adincube interstitial is shown; it can also be set
     * through setAdShown.
     */
    public boolean adShown = false;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial, admobInterstitialBackup;
    public InterstitialAd fanInterstitial, fanInterstitialBackup;
    public boolean adClicked = false;
    public boolean incentiveEnabled = false;
    public boolean adAvailable = false;
    public AlertDialog loadingDialog;
    public boolean ctLowerEnabled = false;
    public boolean clickHandled = false;
    public String crossPromotionPackage;
    public boolean forceCrossPromotion = false;
    public boolean forceRating = false;
    public String appRedirectUrl;
    public boolean promoEnabled = false;
    public String promoKey;
    public boolean ratingIncentive = false;

    /**
     * The static accessors below let the listener classes in this package read and write the
     * fields.
     */
    public static boolean isAdClicked(ReleasesFragment fragment) {
        return fragment.adClicked;
    }

    public static boolean isAdAvailable(ReleasesFragment fragment) {
        return fragment.adAvailable;
    }

    /**
     * Returns the value it stored, so the call can be used inline.
     */
    public static boolean setAdShown(ReleasesFragment fragment, boolean adShown) {
        fragment.adShown = adShown;
        return adShown;
    }

    // Shows an interstitial from the configured networks, falling back from admob to fan to adincube.
    public static void showAds(ReleasesFragment fragment) {
        // A network is tried when it is selected or when the one before it failed. If admob shows
        // and "fan" is also selected, fan still runs.
        boolean fanFailed = false;
        boolean admobFailed = false;
        if (ConfigHelper.isAdProvider(fragment, "admob")) {
            // A true isAdmobClicked() counts admob as failed even when its ad is loaded.
            if (fragment.getMainActivity().isAdmobClicked() || !fragment.admobInterstitial.isLoaded()) {
                admobFailed = true;
            } else {
                fragment.admobInterstitial.show();
            }
        }
        if (admobFailed || ConfigHelper.isAdProvider(fragment, "fan")) {
            // fanInterstitial exists only when admob or fan was selected in onViewCreated, and
            // those are exactly the cases that reach this branch.
            if (fragment.fanInterstitial.isAdLoaded()) {
                fragment.fanInterstitial.show();
            } else {
                fanFailed = true;
            }
        }
        if (fanFailed || ConfigHelper.isAdProvider(fragment, "adincube")) {
            if (AdSdk.isInterstitialReady(fragment.getMainActivity())) {
                fragment.adShown = true;
                AdSdk.showInterstitial(fragment.getMainActivity());
            } else {
                // The finished dialog is reached only here, when the adincube branch runs and
                // nothing is ready.
                fragment.showFinishedDialog();
            }
        }
    }

    public static boolean isForceCrossPromotion(ReleasesFragment fragment) {
        return fragment.forceCrossPromotion;
    }

    public static String getAppRedirectUrl(ReleasesFragment fragment) {
        return fragment.appRedirectUrl;
    }

    public static void showRedirectDialog(ReleasesFragment fragment) {
        // Does nothing unless "appRedirect" was configured. OK leads to DialogActionListener.
        if (fragment.appRedirectUrl != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
            String title = ConfigHelper.getText(fragment, "redirect_app_title");
            dialogBuilder.setTitle(title);
            String description = ConfigHelper.getText(fragment, "redirect_app_txt");
            dialogBuilder.setMessage(description);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, new DialogActionListener(fragment));
            dialogBuilder.create().show();
        }
    }

    public static boolean isRatingIncentive(ReleasesFragment fragment) {
        return fragment.ratingIncentive;
    }

    public static boolean isForceRating(ReleasesFragment fragment) {
        return fragment.forceRating;
    }

    public static boolean isIncentiveEnabled(ReleasesFragment fragment) {
        return fragment.incentiveEnabled;
    }

    public static void proceedToFinish(ReleasesFragment fragment) {
        fragment.showFinishedDialog();
    }

    public static com.google.android.gms.ads.InterstitialAd getAdmobInterstitialBackup(ReleasesFragment fragment) {
        return fragment.admobInterstitialBackup;
    }

    /**
     * Same as openLastStep(fragment, false), which adds no Cancel button.
     */
    public static void showLastStepWithoutCancel(ReleasesFragment fragment) {
        fragment.showLastStep(false);
    }

    public static boolean isAdShown(ReleasesFragment fragment) {
        return fragment.adShown;
    }

    public static AlertDialog getLoadingDialog(ReleasesFragment fragment) {
        return fragment.loadingDialog;
    }

    public static String getCrossPromotionPackage(ReleasesFragment fragment) {
        return fragment.crossPromotionPackage;
    }

    public static boolean setAdClicked(ReleasesFragment fragment, boolean adClicked) {
        fragment.adClicked = adClicked;
        return adClicked;
    }

    public static void openLastStep(ReleasesFragment fragment, boolean enableCancel) {
        fragment.showLastStep(enableCancel);
    }

    public static void openCrossPromotion(ReleasesFragment fragment) {
        // If the promoted package is installed, goes straight to the finished dialog. Otherwise
        // opens it and queues DelayedLastStepTask, but only while a host activity exists.
        if (SettingsHelper.isPackageInstalled(fragment.crossPromotionPackage, fragment.getMainActivity().getPackageManager())) {
            fragment.showFinishedDialog();
        } else {
            SettingsHelper.openPackage(fragment.getMainActivity(), fragment.crossPromotionPackage);
            if (fragment.getActivity() != null) {
                fragment.getActivity().getWindow().getDecorView().postDelayed(new DelayedLastStepTask(fragment), 1500);
            }
        }
    }

    public static AlertDialog setLoadingDialog(ReleasesFragment fragment, AlertDialog loadingDialog) {
        fragment.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_releases, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every branch ends in initAds. The admob and fan branches also load the pair of fan
        // interstitials.
        if (ConfigHelper.isAdProvider(this, "admob")) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            String admobUnitId = getMainActivity().getAdConfig().admobUnitId;
            // The unit ID may be set only once, and a second assignment throws
            // IllegalStateException.
            if (admobInterstitial.getAdUnitId() != null) {
                throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
            }
            admobInterstitial.setAdUnitId(admobUnitId);
            admobInterstitial.loadAd(Analytics.buildRequest(getMainActivity()));
            admobInterstitial.setAdListener(new ReleasesAdmobInterstitialListener(this));

            // The backup uses the same admobUnitId as the primary, but with
            // AdmobFlowListener as its listener.
            admobInterstitialBackup = new com.google.android.gms.ads.InterstitialAd(getActivity());
            String backupUnitId = getMainActivity().getAdConfig().admobUnitId;
            if (admobInterstitialBackup.getAdUnitId() != null) {
                throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
            }
            admobInterstitialBackup.setAdUnitId(backupUnitId);
            admobInterstitialBackup.loadAd(Analytics.buildRequest(getMainActivity()));
            admobInterstitialBackup.setAdListener(new AdmobFlowListener(this));

            loadFanInterstitials();
            initAds();
        } else if (ConfigHelper.isAdProvider(this,"fan")) {
            loadFanInterstitials();
            initAds();
        } else initAds();


        // Looked up through the activity, not the view passed in, so the id must be reachable from
        // the activity.
        recyclerView = getMainActivity().findViewById(R.id.videos_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        VideoAdapter videoAdapter = new VideoAdapter(this, releases, recyclerView);
        recyclerView.setAdapter(videoAdapter);

        // Only the value 1 turns maintenance on, and the default is 0. While it is on, the list is
        // not filled.
        boolean maintenance = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "maintEnabled") == 1;
        if (maintenance) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.error);
            builder.setMessage(getString(R.string.error_safe));
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        } else {
            try {
                // The JSON is an object keyed by language code, such as {"en": [{"title",
                // "description", "image"}]}, and the key is chosen by
                // Locale.getDefault().getLanguage().
                String releasesContent = SettingsHelper.getString(getMainActivity().getRemoteConfig(),
                        "newReleasesJSON",
                        "{}");
                JSONObject contentJson = new JSONObject(releasesContent);
                JSONArray jsonArray = contentJson.getJSONArray(Locale.getDefault().getLanguage());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ReleaseItem releaseItem = new ReleaseItem();
                    releaseItem.title = object.getString("title");
                    releaseItem.description = object.getString("description");
                    releaseItem.thumbnailUrl = object.getString("image");
                    releases.add(releaseItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            videoAdapter.notifyDataSetChanged();
        }

        // For these flags only the value 1 means on. ctLower, forceCross and promoEnabled default
        // to on; the others default to off.
        incentiveEnabled = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "incEnabled") == 1;
        ctLowerEnabled = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "ctLower") == 1;
        crossPromotionPackage = SettingsHelper.getString(getMainActivity().getRemoteConfig(),
                "crossPromotion",
                null);
        // The filtered value replaces the raw one. showLastStep treats null as meaning there is no
        // cross promotion.
        crossPromotionPackage = SettingsHelper.resolvePackage(crossPromotionPackage, getMainActivity().getPackageManager());

        forceCrossPromotion = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "forceCross") == 1;
        forceRating = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "forceRT") == 1;
        appRedirectUrl = SettingsHelper.getString(getMainActivity().getRemoteConfig(),
                "appRedirect",
                null);
        ratingIncentive = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "rateInc") == 1;
        promoEnabled = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "promoEnabled") == 1;
        promoKey = SettingsHelper.getString(getMainActivity().getRemoteConfig(), "promoKey", "");
        // This must run after the remote reads. When isAdsEnabled() is true, it forces incentive,
        // forced rating, rating incentive and promo off.
        if (getMainActivity().isAdsEnabled()) {
            incentiveEnabled = false;
            forceRating = false;
            ratingIncentive = false;
            promoEnabled = false;
        }
    }

    public final void initAds() {
        // The listener is set before initialize runs.
        AdSdk.setInterstitialListener(new AdHolder(this));
        MainActivity activity = getMainActivity();
        AdsInitializer.getInstance().initialize(activity);
    }

    public final void loadFanInterstitials() {
        // Both interstitials use the same fanPlacementId. The backup uses FanAdListener as its
        // listener.
        fanInterstitial = new InterstitialAd(getMainActivity(), getMainActivity().getAdConfig().fanPlacementId);
        fanInterstitial.setAdListener(new FacebookInterstitialListener(this));
        fanInterstitial.loadAd();

        fanInterstitialBackup = new InterstitialAd(getMainActivity(), getMainActivity().getAdConfig().fanPlacementId);
        fanInterstitialBackup.setAdListener(new FanAdListener(this));
        fanInterstitialBackup.loadAd();
    }

    public final void showLastStep(boolean enableCancel) {
        MainActivity activity = getMainActivity();
        // Pick the first network with an ad ready, falling back from admob to fan to adincube.
        String network = null;
        boolean admobFailed = false;
        if (ConfigHelper.isAdProvider(this, "admob")) {
            if (!getMainActivity().isAdmobClicked() && admobInterstitial.isLoaded()) {
                network = "admob";
            } else {
                admobFailed = true;
            }
        }
        if (network == null) {
            boolean fanFailed = false;
            if (admobFailed || ConfigHelper.isAdProvider(this, "fan")) {
                if (fanInterstitial.isAdLoaded()) {
                    network = "fan";
                } else {
                    fanFailed = true;
                }
            }
            if (network == null
                    && (fanFailed || ConfigHelper.isAdProvider(this, "adincube"))
                    && AdSdk.isInterstitialReady(getMainActivity())) {
                network = "adincube";
            }
        }
        // network stays null when no selected network has an ad ready.
        adAvailable = activity.isAdAvailable(network);

        // This only ever turns incentiveEnabled on, so once an ad was available it stays true for
        // later calls.
        incentiveEnabled = incentiveEnabled || adAvailable;

        // The plain dialog appears only when there is neither an incentive nor a cross promotion
        // package, and its OK goes straight to showAds. Otherwise the remote-text dialog is shown,
        // with Cancel only when enableCancel is true.
        if (!incentiveEnabled && crossPromotionPackage == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            String title = ConfigHelper.getText(this, "process_laststep_dialog_title");
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(R.string.process_laststep_dialog_text_safe);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, new ShowAdsListener(this));
            dialogBuilder.create().show();
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            String title = ConfigHelper.getText(this, "process_laststep_dialog_title");
            dialogBuilder.setTitle(title);
            String description = ConfigHelper.getText(this, "process_releases_laststep_dialog_text");
            dialogBuilder.setMessage(description);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, new LastStepContinueListener(this));
            if (enableCancel) {
                dialogBuilder.setNegativeButton(R.string.cancel, new LastStepCancelListener(this));
            }
            dialogBuilder.create().show();
        }
    }


    public final void showFinishedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        String title = ConfigHelper.getText(this, "process_finished_dialog_title");
        dialogBuilder.setTitle(title);
        String description = ConfigHelper.getText(this, "process_releases_finished_dialog_text");
        dialogBuilder.setMessage(description);
        dialogBuilder.setCancelable(false);
        // OK on the finished dialog leads to RatingDialogClickListener.
        dialogBuilder.setPositiveButton(R.string.ok, new RatingDialogClickListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onPositiveButtonClicked(int rating, String description) {
        getMainActivity().getAnalytics().logEvent("RATING_ANSWER_" + rating, null);
        // RATED is stored before branching, so every answer counts as rated, low ratings included.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("RATED", true);
        editor.apply();

        // Ratings below "minRating" (default 4) get only the thank-you dialog. Ratings at or above
        // it get the promo or the rating launch.
        if (rating < SettingsHelper.getLong(getMainActivity().getRemoteConfig(), "minRating", 4L)) {
            AlertDialog.Builder ratingBuilder = new AlertDialog.Builder(getActivity());
            ratingBuilder.setTitle(R.string.rating_dialog_rated);
            ratingBuilder.setMessage(R.string.rating_dialog_rated_text);
            ratingBuilder.setCancelable(false);
            ratingBuilder.setPositiveButton(R.string.ok, null);
            ratingBuilder.show();
        } else {
            if (promoEnabled) {
                // Always 5 uppercase hex characters from a random UUID, for example "3F2A9".
                String promoCode = UUID.randomUUID().toString().substring(0, 5).toUpperCase();
                // An empty promoKey uses the bare code. Otherwise every "-CODE-" in the decoded
                // key is replaced by the code.
                String promoUrl = "".equals(promoKey) ? promoCode : SettingsHelper.decode(promoKey).replace("-CODE-", promoCode);
                String text = String.format(ConfigHelper.getText(this, "rating_dialog_promo_text"), promoCode);
                SpannableString span = new SpannableString(text);
                // The last promoCode.length() characters are made bold, so the format string must
                // end with the code. For example, 40-character text bolds indexes 35 to 40.
                span.setSpan(new StyleSpan(Typeface.BOLD), text.length() - promoCode.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlertDialog.Builder promoDialog = new AlertDialog.Builder(getActivity());
                promoDialog.setTitle(R.string.rating_dialog_promo_title);
                promoDialog.setMessage(span);
                promoDialog.setCancelable(false);
                promoDialog.setPositiveButton(R.string.btn_copy_continue, new CopyCodeClickListener(this, promoUrl));
                promoDialog.show();
            } else {
                SettingsHelper.openRatingPage(getActivity());
            }
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        ConfigHelper.logEvent(this, "RATING_ANSWER_NEGATIVE", null);
    }

    @Override
    public void onNeutralButtonClicked() {
        ConfigHelper.logEvent(this, "RATING_ANSWER_NEUTRAL", null);
    }
}
