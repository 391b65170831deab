/*
 * Shows one release's thumbnail, title and description, and runs a multi-step flow that ends in a
 * thumbnail download, a video download or in-page playback. onViewCreated preloads interstitials
 * for the configured ad provider, wires the two buttons and reads remote-config flags. Once
 * playMode is set, startAfterAd may show an interstitial from admobAdPrimary or fanAdPreload
 * before startSelectedMode, which either goes through PermissionHelper for storage access or opens
 * showLastStepDialog directly. That dialog and showAds pick a ready interstitial from the
 * secondary ads, and the flow reaches showProcessFinishedDialog, which runs the mode's final
 * action and then leads to a rating prompt. The public fields are the state shared between these
 * steps, and the static methods at the end expose them.
 */
package app.main;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ReleaseItem;
import app.common.util.helper.ConfigHelper;
import app.settings.SettingsHelper;
import androidx.appcompat.app.AlertDialog;
import com.MainActivity;
import com.facebook.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;
import free.videoder.video.downloader.R;

import java.util.UUID;

/**
 * Implements the app-rating library's dialog listener; the three button callbacks below record the
 * user's answer.
 */
public class VideoDetailFragment extends BaseMainFragment implements com.stepstone.apprating.listener.RatingDialogListener {
    /**
     * Read from the "DATA" argument in onCreateView, and replaced by requestDownload.
     */
    public ReleaseItem videoInfo;
    public Button downloadButton;
    public Button streamButton;
    /**
     * When this is true at showProcessFinishedDialog in DOWNLOAD mode, progressDialog is dismissed
     * instead of DownloadProgressThread being started. startSelectedMode resets it to false.
     */
    public boolean downloadReady = false;
    public boolean adShown = false;
    public boolean adClicked = false;
    /**
     * Once the first startAfterAd pass sets this, later calls skip the ad chain and go straight to
     * startSelectedMode for as long as it stays true.
     */
    public boolean clickHandled = false;
    public PlayMode playMode;
    public AlertDialog formatDialog;
    /**
     * fanAdInterstitial and admobAdSecondary serve showAds and showLastStepDialog, while
     * fanAdPreload and admobAdPrimary serve startAfterAd.
     */
    public InterstitialAd fanAdInterstitial;
    public InterstitialAd fanAdPreload;
    public com.google.android.gms.ads.InterstitialAd admobAdPrimary;
    public com.google.android.gms.ads.InterstitialAd admobAdSecondary;

    /**
     * Stores the release as a Serializable under "DATA", so the argument can be rebuilt when the
     * fragment is recreated; onCreateView reads it back.
     */
    public static VideoDetailFragment newInstance(ReleaseItem videoInfo) {
        Bundle b = new Bundle();
        b.putSerializable("DATA", videoInfo);
        VideoDetailFragment f = new VideoDetailFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bun = getArguments();
        // Expects the fragment to come from newInstance, because without it getArguments() returns
        // null and this line fails.
        videoInfo = (ReleaseItem) bun.getSerializable("DATA");
        View view = inflater.inflate(R.layout.layout_video, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // getView() is already set here, because onViewCreated runs after onCreateView has
        // returned the inflated view.
        ImageView thumbView = getView().findViewById(R.id.imageView);
        Picasso.with(thumbView.getContext()).load(videoInfo.thumbnailUrl).fit().centerCrop().into(thumbView);
        thumbView.setOnClickListener(new DownloadClickListener(this));
        TextView titleView = getView().findViewById(R.id.txtTitle);
        titleView.setText(videoInfo.title);
        TextView textView = getView().findViewById(R.id.txtDesc);
        textView.setText(videoInfo.description);


        // The provider decides what is preloaded. "admob" loads two AdMob interstitials plus the
        // FAN pair, "fan" loads only the FAN pair, and any other value loads neither. initAds runs
        // in all three branches.
        if ("admob".equals(getMainActivity().getAdProvider())) {
            admobAdSecondary = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobAdSecondary.setAdUnitId(getMainActivity().getAdConfig().admobUnitId);
            // Each AdMob interstitial gets its own request and listener. Only the secondary one is
            // used by showAds and showLastStepDialog, and only the primary one by startAfterAd.
            admobAdSecondary.loadAd(app.tracking.ads.events.Analytics.buildRequest(getMainActivity()));
            admobAdSecondary.setAdListener(new AdmobDownloadListener(this));

            admobAdPrimary = new com.google.android.gms.ads.InterstitialAd(getActivity());
            admobAdPrimary.setAdUnitId(getMainActivity().getAdConfig().admobUnitId);
            admobAdPrimary.loadAd(app.tracking.ads.events.Analytics.buildRequest(getMainActivity()));
            admobAdPrimary.setAdListener(new AdmobInterstitialListener(this));

            // FAN ads are loaded under the admob provider too, because showAds, startAfterAd and
            // showLastStepDialog fall back to the FAN fields when AdMob is not ready or was
            // already clicked.
            loadFanInterstitials();
            initAds();
        } else {
            if (ConfigHelper.isAdProvider(this, "fan")) {
                loadFanInterstitials();
                initAds();
            } else {
                initAds();
            }
        }
        // In debug mode btnOne goes to StreamClickListener, and btnTwo is hidden when ads are
        // enabled. Otherwise btnOne goes to ThumbClickListener and btnTwo to
        // DownloadOrSaveClickListener, with its label taken from the remote strings when ads are
        // disabled.
        if (getMainActivity().isDebugMode()) {
            downloadButton = getView().findViewById(R.id.btnOne);
            downloadButton.setText(R.string.video_btn_download);
            downloadButton.setOnClickListener(new StreamClickListener(this));
            if (getMainActivity().isAdsEnabled()) {
                getView().findViewById(R.id.btnTwo).setVisibility(View.GONE);
            } else {
                streamButton = getView().findViewById(R.id.btnTwo);
                streamButton.setText(getMainActivity().getStrings().optString("btn_download"));
                streamButton.setOnClickListener(new DownloadAfterAdClickListener(this));
            }
        } else {
            downloadButton = getView().findViewById(R.id.btnOne);
            downloadButton.setOnClickListener(new ThumbClickListener(this));
            streamButton = getView().findViewById(R.id.btnTwo);
            if (!getMainActivity().isAdsEnabled()) {
                streamButton.setText(getMainActivity().getStrings().optString("btn_download"));
            }
            streamButton.setOnClickListener(new DownloadOrSaveClickListener(this));
        }
        // Each remote flag counts as on only when its long value equals exactly 1; any other
        // value, such as 2, leaves the flag off.
        incEnabled = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "incEnabled") == 1L;
        ctLowerEnabled = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "ctLower") == 1L;
        crossPromotionPackage = SettingsHelper.getString(getMainActivity().getRemoteConfig(), "crossPromotion", null);
        // crossPromotionPackage may stay null. showLastStepDialog treats any non-null value as a
        // reason to show the install-style dialog.
        crossPromotionPackage = SettingsHelper.resolvePackage(crossPromotionPackage, getMainActivity().getPackageManager());
        forceCrossPromotion = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "forceCross") == 1L;
        forceRating = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "forceRT") == 1L;
        redirectUrl = SettingsHelper.getString(getMainActivity().getRemoteConfig(), "appRedirect", null);
        rateIncEnabled = ConfigHelper.getRemoteLong(0L, getMainActivity().getRemoteConfig(), "rateInc") == 1L;
        // processWaitMs is only read here, and other code gets it through getProcessWaitMs.
        processWaitMs = SettingsHelper.getLong(getMainActivity().getRemoteConfig(), "processWait", 2000L);
        promoEnabled = ConfigHelper.getRemoteLong(1L, getMainActivity().getRemoteConfig(), "promoEnabled") == 1L;
        promoKey = SettingsHelper.getString(getMainActivity().getRemoteConfig(), "promoKey", "");
        // With ads enabled, incEnabled, forceRating, rateIncEnabled and promoEnabled are forced
        // off whatever remote config says. ctLowerEnabled, forceCrossPromotion, redirectUrl and
        // the cross-promotion package keep the values just read.
        if (getMainActivity().isAdsEnabled()) {
            incEnabled = false;
            forceRating = false;
            rateIncEnabled = false;
            promoEnabled = false;
        }
    }

    /**
     * Builds two FAN interstitials on the same placement id, each with its own listener. It must
     * run before showAds, startAfterAd or showLastStepDialog read the FAN fields, which stay null
     * until then.
     */
    public final void loadFanInterstitials() {
        fanAdInterstitial = new InterstitialAd(getMainActivity(), getMainActivity().getAdConfig().fanPlacementId);
        fanAdInterstitial.setAdListener(new FanInterstitialListener(this));
        fanAdInterstitial.loadAd();

        fanAdPreload = new InterstitialAd(getMainActivity(), getMainActivity().getAdConfig().fanPlacementId);
        fanAdPreload.setAdListener(new FanInterstitialCloseListener(this));
        fanAdPreload.loadAd();
    }

    /**
     * THUMB saves the thumbnail image through DownloadManager, DOWNLOAD hands the video URL to
     * DownloadProgressDialog, and STREAM plays the release in the YouTube player view.
     */
    enum PlayMode {THUMB, DOWNLOAD, STREAM}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request codes 0 and 1 set by PermissionHelper are mapped back there to
        // startDownloadManager or startDownloadTask.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * The file name is the title's first 30 characters, each other than letters, digits, dot and
     * hyphen becoming "_". Example: a title "My clip (HD).mp4" gives "My_clip__HD_.mp4".
     */
    public void startDownloadManager() {
        String fileName = videoInfo.title.substring(0, Math.min(30, videoInfo.title.length())).replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
        DownloadManager downloadManager = (DownloadManager) getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        // The file downloaded is the thumbnail URL, not the video.
        Uri downloadUri = Uri.parse(videoInfo.thumbnailUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(videoInfo.title);

        // The id returned by enqueue is kept in downloadId, where getDownloadId can read it.
        downloadId = downloadManager.enqueue(request);
        // The receiver is registered only on this path; onDestroy() unregisters it.
        getMainActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // The last-step dialog, without a cancel button, opens as soon as the download is queued,
        // not when it completes.
        showLastStepDialog(false);
    }

    /**
     * In the shown code this is only assigned through setProgressDialog.
     */
    public ProgressDialog progressDialog;

    public void startDownloadTask() {
        // Extraction is handed to DownloadProgressDialog with this fragment; no fragment state
        // changes here.
        DownloadProgressDialog formatExtractor = new DownloadProgressDialog(this, getMainActivity());
        formatExtractor.extract(videoInfo.videoUrl, true, true);
    }

    /**
     * Null until startDownloadManager queues a download.
     */
    public Long downloadId;
    public boolean processFinished = false;
    public boolean incEnabled = false;
    /**
     * Set by showLastStepDialog from the provider it picked, and also ORed into incEnabled there.
     */
    public boolean adAvailable = false;
    public boolean ctLowerEnabled = false;
    /**
     * Created along with the fragment, but registered only by startDownloadManager.
     */
    public BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    public String crossPromotionPackage;
    public boolean forceCrossPromotion = false;
    public boolean forceRating = false;
    public String promoKey;
    public String redirectUrl;
    public boolean rateIncEnabled = false;
    public AlertDialog loadingDialog;
    public boolean promoEnabled = false;
    public Long processWaitMs;

    @Override
    public void onPositiveButtonClicked(int stars, String text) {
        // The star count becomes part of the event name; five stars, for example, logs
        // "RATING_ANSWER_5".
        getMainActivity().getAnalytics().logEvent("RATING_ANSWER_" + stars, null);
        SharedPreferences pref = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        // RATED is saved before the score is checked, so any positive-button answer marks the user
        // as rated, even a low score.
        prefEditor.putBoolean("RATED", true);
        prefEditor.apply();
        // Scores below the remote "minRating" value only get the rating_dialog_rated dialog. For
        // example, with minRating 4, three stars stop there, while four stars go on to the promo
        // dialog or the rating page.
        if (stars < SettingsHelper.getLong(getMainActivity().getRemoteConfig(), "minRating", 4L)) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(R.string.rating_dialog_rated);
            b.setMessage(R.string.rating_dialog_rated_text);
            b.setCancelable(false);
            b.setPositiveButton(R.string.ok, null);
            b.show();
        } else {
            if (promoEnabled) {
                // The code is the first five hex characters of a random UUID, upper-cased;
                // "3f2a9c1e-..." gives "3F2A9".
                String uuid = UUID.randomUUID().toString().substring(0, 5).toUpperCase();
                // An empty promoKey makes the copied value the bare code. Otherwise the decoded
                // key is used as a template, with "-CODE-" replaced by the code.
                String promoUrl = "".equals(promoKey) ? uuid : SettingsHelper.decode(promoKey).replace("-CODE-", uuid);
                String string = String.format(ConfigHelper.getText(this, "rating_dialog_promo_text"), uuid);
                SpannableString span = new SpannableString(string);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                // This bolds the last uuid.length() characters, which are the code only when the
                // formatted text ends with it.
                span.setSpan(boldSpan, (string.length() - uuid.length()), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlertDialog.Builder promoDialog = new AlertDialog.Builder(getActivity());
                promoDialog.setTitle(R.string.rating_dialog_promo_title);
                promoDialog.setMessage(span);
                promoDialog.setCancelable(false);
                promoDialog.setPositiveButton(R.string.btn_copy_continue, new CopyCodeListener(this, promoUrl));
                promoDialog.show();
            } else {
                SettingsHelper.openRatingPage(getActivity());
            }
        }
    }

    @Override
    public void onNeutralButtonClicked() {
        ConfigHelper.logEvent(this, "RATING_ANSWER_NEUTRAL", null);
    }

    @Override
    public void onNegativeButtonClicked() {
        ConfigHelper.logEvent(this, "RATING_ANSWER_NEGATIVE", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver was never registered, which is the case
        // unless startDownloadManager ran. The catch swallows that error and any other.
        try {
            getMainActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
    }

    public final void initAds() {
        // The interstitial listener is set before the SDK is initialized.
        b.u.AdSdk.setInterstitialListener(new AdincubeListener(this));
        MainActivity activity = getMainActivity();
        app.adsetup.AdsInitializer.getInstance().initialize(activity);
    }

    public final void showDownloadFinishedDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(R.string.progress_finished_title);
        b.setMessage(R.string.progress_finished_text);
        // OK goes to OpenDownloadsListener; cancel just closes the dialog.
        b.setPositiveButton(R.string.btn_open, new OpenDownloadsListener(this));
        b.setNegativeButton(R.string.cancel, null);
        b.create().show();
    }

    /**
     * Sets processFinished first, then runs the mode's follow-up step, and always shows the
     * finished dialog whose OK leads to RatingDialogListener. In DOWNLOAD mode with downloadReady
     * true, progressDialog must already be set.
     */
    public final void showProcessFinishedDialog() {
        processFinished = true;

        // In DOWNLOAD mode without downloadReady, DownloadProgressThread is started and the
        // finished dialog below still opens right away.
        if (playMode == PlayMode.THUMB)
            showDownloadFinishedDialog();
        else if (playMode == PlayMode.DOWNLOAD) {
            if (downloadReady) {
                progressDialog.dismiss();
                showDownloadFinishedDialog();
            } else
                new DownloadProgressThread(this).start();
        } else if (playMode == PlayMode.STREAM) {
            setupYoutubePlayer(videoInfo);
        }

        // In THUMB mode, and in DOWNLOAD mode with downloadReady, both this dialog and the
        // download-finished dialog end up open.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(ConfigHelper.getText(this, "process_finished_dialog_title"));
        // THUMB uses a fixed resource string; STREAM and DOWNLOAD use remote-text keys.
        if (playMode == PlayMode.THUMB)
            b.setMessage(R.string.process_finished_dialog_text_thumb);
        else if (playMode == PlayMode.STREAM) {
            b.setMessage(ConfigHelper.getText(this, "process_streaming_finished_dialog_text"));
        } else {
            b.setMessage(ConfigHelper.getText(this, "process_finished_dialog_text"));
        }
        b.setCancelable(false);
        b.setPositiveButton(R.string.ok, new RatingDialogListener(this));
        b.show();
    }

    /**
     * Picks the first ready interstitial in the order admob, fan, adincube. AdMob is skipped when
     * isAdmobClicked is true.
     */
    public final void showLastStepDialog(boolean enableCancel) {
        MainActivity activity = getMainActivity();
        // Pick the first configured provider whose interstitial is ready; a provider that is not ready falls through to the next
        String provider = null;
        // admobMissed makes FAN be tried even when "fan" is not the configured provider, and
        // fanMissed does the same for adincube. For example, with provider "admob", AdMob already
        // clicked, FAN not loaded and AdSdk ready, the chosen provider is "adincube".
        boolean admobMissed = false;
        if (ConfigHelper.isAdProvider(this, "admob")) {
            if (!getMainActivity().isAdmobClicked() && admobAdSecondary.isLoaded()) {
                provider = "admob";
            } else {
                admobMissed = true;
            }
        }
        if (provider == null) {
            boolean fanMissed = false;
            if (admobMissed || ConfigHelper.isAdProvider(this, "fan")) {
                if (fanAdInterstitial.isAdLoaded()) {
                    provider = "fan";
                } else {
                    fanMissed = true;
                }
            }
            if (provider == null && (fanMissed || ConfigHelper.isAdProvider(this, "adincube")) && b.u.AdSdk.isInterstitialReady(getMainActivity())) {
                provider = "adincube";
            }
        }
        // provider stays null when nothing is ready, and isAdAvailable receives that null.
        adAvailable = activity.isAdAvailable(provider);
        // This line can only turn incEnabled on. Once true, it stays true for later calls until
        // onViewCreated reads the flags again.
        incEnabled = incEnabled || adAvailable;
        // When incEnabled is true or a cross-promotion package was resolved, OK goes to
        // InstallDialogAcceptListener. Otherwise the dialog shows the _safe text and OK goes to
        // ProcessDismissListener.
        if (incEnabled || (crossPromotionPackage != null)) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(ConfigHelper.getText(this, "process_laststep_dialog_title"));
            if (playMode == PlayMode.STREAM) {
                b.setMessage(ConfigHelper.getText(this, "process_streaming_laststep_dialog_text"));

            } else {
                b.setMessage(ConfigHelper.getText(this, "process_laststep_dialog_text"));
            }
            b.setCancelable(false);
            b.setPositiveButton(R.string.ok, new InstallDialogAcceptListener(this));
            // startDownloadManager and the STREAM branch of startSelectedMode both pass false, so
            // they show no cancel button.
            if (enableCancel) {
                b.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
            }
            b.create().show();
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            b.setTitle(ConfigHelper.getText(this, "process_laststep_dialog_title"));
            b.setMessage(R.string.process_laststep_dialog_text_safe);
            b.setCancelable(false);
            b.setPositiveButton(R.string.ok, new ProcessDismissListener(this));
            b.create().show();
        }
    }

    public static void startAfterAd(VideoDetailFragment frag) {
        ConfigHelper.logEvent(frag, "CLICK_START", null);
        // Unlike showAds, this chain uses admobAdPrimary and fanAdPreload, and it runs only when
        // ctLowerEnabled is on.
        if (frag.ctLowerEnabled && !frag.clickHandled) {
            boolean tryFan = false;
            if (ConfigHelper.isAdProvider(frag, "admob")) {
                if (!frag.getMainActivity().isAdmobClicked() && frag.admobAdPrimary.isLoaded()) {
                    // When an ad is shown, this method does not call startSelectedMode itself.
                    frag.admobAdPrimary.show();
                    tryFan = false;
                } else {
                    tryFan = true;
                }
            }
            boolean tryInc = false;
            if (tryFan || ConfigHelper.isAdProvider(frag, "fan")) {
                if (frag.fanAdPreload.isAdLoaded()) {
                    frag.fanAdPreload.show();
                    tryInc = false;
                } else {
                    tryInc = true;
                }
            }
            if (tryInc || ConfigHelper.isAdProvider(frag, "adincube")) {
                if (b.u.AdSdk.isInterstitialReady(frag.getMainActivity())) {
                    b.u.AdSdk.showInterstitial(frag.getMainActivity());
                } else {
                    // The mode starts directly only when the chain reaches AdSdk and it is not
                    // ready. For example, with provider "fan" and fanAdPreload not loaded, tryInc
                    // becomes true, AdSdk is not ready, and startSelectedMode runs.
                    frag.startSelectedMode();
                }
            }
            // Set whichever branch ran, including when no ad was shown.
            frag.clickHandled = true;
        } else frag.startSelectedMode();
    }

    public static void showAds(VideoDetailFragment frag) {
        boolean tryFan = false;
        if (ConfigHelper.isAdProvider(frag, "admob")) {
            if (!frag.getMainActivity().isAdmobClicked() && frag.admobAdSecondary.isLoaded()) {
                frag.admobAdSecondary.show();
                tryFan = false;
            } else {
                tryFan = true;
            }
        }
        boolean tryInc = false;
        if (tryFan || ConfigHelper.isAdProvider(frag, "fan")) {
            if (frag.fanAdInterstitial.isAdLoaded()) {
                frag.fanAdInterstitial.show();
                tryInc = false;
            } else {
                tryInc = true;
            }
        }
        if (tryInc
                || ConfigHelper.isAdProvider(frag, "adincube")) {
            if (b.u.AdSdk.isInterstitialReady(frag.getMainActivity())) {
                // adShown is set only for the AdSdk interstitial, not for AdMob or FAN.
                frag.adShown = true;
                b.u.AdSdk.showInterstitial(frag.getMainActivity());
            } else {
                // When nothing is ready at the end of the chain, the ad step is skipped and the
                // process finishes directly.
                frag.showProcessFinishedDialog();
            }
        }
    }

    /**
     * An installed package skips straight to the finished dialog. Otherwise the store page opens
     * and the last-step dialog is posted again, but not when getActivity() returns null.
     */
    public static void openCrossPromotion(VideoDetailFragment frag) {
        // A null or already installed package leads straight to the finished dialog, depending on
        // how isPackageInstalled handles it.
        if (SettingsHelper.isPackageInstalled(frag.crossPromotionPackage, frag.getMainActivity().getPackageManager())) {
            frag.showProcessFinishedDialog();
        } else {
            SettingsHelper.openStorePage(frag.getMainActivity(), frag.crossPromotionPackage);
            if (frag.getActivity() != null) {
                // The 1500 ms delay runs on the main thread through the decor view's handler.
                frag.getActivity().getWindow().getDecorView().postDelayed(new ShowLastStepDialogTask(frag), 1500);
            }
        }
    }

    public final void startSelectedMode() {
        // Clearing both flags makes a repeat run start over, even after an earlier download
        // finished.
        processFinished = false;
        downloadReady = false;
        if (playMode == PlayMode.THUMB) {
            PermissionHelper.requestThumbPermission(this);
        } else if (playMode == PlayMode.DOWNLOAD) {
            PermissionHelper.requestDownloadPermission(this);
        } else if (playMode == PlayMode.STREAM) {
            // STREAM asks for no storage permission and goes straight to the last-step dialog.
            showLastStepDialog(false);
        }
    }

    public final String padLeft(String s, int n) {
        // Left-pads s with '0' to length n. For example, padLeft("7", 2) gives "07", and a string
        // of length n or more, such as "123" with n 2, comes back unchanged.
        if (s.length() >= n) return s;
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n - s.length()) {
            sb.append('0');
        }
        sb.append(s);
        return sb.toString();
    }

    public static void showRedirectDialog(VideoDetailFragment frag) {
        // Does nothing when no "appRedirect" value was read; OK goes to ShareClickListener.
        if (frag.redirectUrl != null) {
            AlertDialog.Builder b = new AlertDialog.Builder(frag.getActivity());
            b.setTitle(ConfigHelper.getText(frag, "redirect_app_title"));
            b.setMessage(ConfigHelper.getText(frag, "redirect_app_txt"));
            b.setCancelable(false);
            b.setPositiveButton(R.string.ok, new ShareClickListener(frag));
            b.create().show();
        }
    }

    public final void setupYoutubePlayer(ReleaseItem release) {
        final YouTubePlayerView youTubePlayerView = getView().findViewById(R.id.youtube_player_view);
        // Once the player is ready, the listener gets the release and the view itself.
        youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerListener(this, release, youTubePlayerView));
    }

    /**
     * With ads enabled, the download of release starts right away, without the first interstitial.
     */
    public static void requestDownload(VideoDetailFragment frag, ReleaseItem release) {
        // Replaces the shown release, so startDownloadTask later uses the new release's video URL.
        frag.videoInfo = release;
        frag.playMode = PlayMode.DOWNLOAD;
        frag.startSelectedMode();
    }

    public static void initYoutubePlayer(VideoDetailFragment frag, ReleaseItem release) {
        final YouTubePlayerView youTubePlayerView = frag.getView().findViewById(R.id.youtube_player_view);
        // Same lookup as setupYoutubePlayer, for callers that hold only the fragment.
        youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerListener(frag, release, youTubePlayerView));
    }

    // Accessors used by the listener and task classes of this package.

    public static PlayMode getPlayMode(VideoDetailFragment frag) {
        return frag.playMode;
    }

    public static PlayMode setPlayMode(VideoDetailFragment frag, PlayMode playMode) {
        // Each setter returns the value it stored, so callers can use the call as an expression.
        frag.playMode = playMode;
        return playMode;
    }

    public static boolean setAdClicked(VideoDetailFragment frag, boolean adClicked) {
        frag.adClicked = adClicked;
        return adClicked;
    }

    public static boolean isAdClicked(VideoDetailFragment frag) {
        return frag.adClicked;
    }

    public static boolean isProcessFinished(VideoDetailFragment frag) {
        return frag.processFinished;
    }

    public static boolean isDownloadReady(VideoDetailFragment frag) {
        return frag.downloadReady;
    }

    public static boolean setDownloadReady(VideoDetailFragment frag, boolean downloadReady) {
        frag.downloadReady = downloadReady;
        return downloadReady;
    }

    public static void accessShowDownloadFinishedDialog(VideoDetailFragment frag) {
        frag.showDownloadFinishedDialog();
    }

    public static boolean isAdAvailable(VideoDetailFragment frag) {
        return frag.adAvailable;
    }

    public static boolean isIncEnabled(VideoDetailFragment frag) {
        return frag.incEnabled;
    }

    public static void accessShowProcessFinishedDialog(VideoDetailFragment frag) {
        frag.showProcessFinishedDialog();
    }

    public static com.google.android.gms.ads.InterstitialAd getAdmobAdPrimary(VideoDetailFragment frag) {
        return frag.admobAdPrimary;
    }

    public static void accessStartSelectedMode(VideoDetailFragment frag) {
        frag.startSelectedMode();
    }

    public static boolean isAdShown(VideoDetailFragment frag) {
        return frag.adShown;
    }

    public static boolean setAdShown(VideoDetailFragment frag, boolean adShown) {
        frag.adShown = adShown;
        return adShown;
    }

    public static ReleaseItem getVideoInfo(VideoDetailFragment frag) {
        return frag.videoInfo;
    }

    public static AlertDialog getLoadingDialog(VideoDetailFragment frag) {
        return frag.loadingDialog;
    }

    public static AlertDialog setLoadingDialog(VideoDetailFragment frag, AlertDialog loadingDialog) {
        frag.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static String getCrossPromotionPackage(VideoDetailFragment frag) {
        return frag.crossPromotionPackage;
    }

    public static boolean isForceCrossPromotion(VideoDetailFragment frag) {
        return frag.forceCrossPromotion;
    }

    public static String getRedirectUrl(VideoDetailFragment frag) {
        return frag.redirectUrl;
    }

    public static boolean isRateIncEnabled(VideoDetailFragment frag) {
        return frag.rateIncEnabled;
    }

    public static boolean isForceRating(VideoDetailFragment frag) {
        return frag.forceRating;
    }

    public static ProgressDialog getProgressDialog(VideoDetailFragment frag) {
        return frag.progressDialog;
    }

    public static ProgressDialog setProgressDialog(VideoDetailFragment frag, ProgressDialog progressDialog) {
        frag.progressDialog = progressDialog;
        return progressDialog;
    }

    public static Long getDownloadId(VideoDetailFragment frag) {
        return frag.downloadId;
    }

    public static Long setDownloadId(VideoDetailFragment frag, Long downloadId) {
        frag.downloadId = downloadId;
        return downloadId;
    }

    public static BroadcastReceiver getDownloadReceiver(VideoDetailFragment frag) {
        return frag.downloadReceiver;
    }

    public static Long getProcessWaitMs(VideoDetailFragment frag) {
        return frag.processWaitMs;
    }

    public static void accessShowLastStepDialog(VideoDetailFragment frag, boolean enableCancel) {
        frag.showLastStepDialog(enableCancel);
    }

    public static String accessPadLeft(VideoDetailFragment frag, String s, int n) {
        return frag.padLeft(s, n);
    }

}
