/*
 * Robolectric tests of the video detail screen, each reaching it through open, which starts the
 * activity, sets the ad ids and remote config, searches "robots" and clicks the first result. The
 * fragment that comes up is kept in video, and the helpers read its downloadId, formatDialog and
 * progressDialog, so open must run first. Checks read the latest AlertDialog through
 * ShadowAlertDialog and the queued request through the DownloadManager shadow. The end of a
 * download is simulated by sending the system's download-complete broadcast. Each action is
 * followed by idle() so that posted main-looper work has run before the next check.
 */
package com;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import app.main.VideoDetailFragment;
import free.videoder.video.downloader.R;

/** The video screen's actions, each from a search on MainActivity. */
public class VideoScreenTest extends ScreenTestBase {

    /**
     * The detail fragment that open left on screen; request(), choose() and downloadCompletes()
     * all read its fields.
     */
    private VideoDetailFragment video;

    /** Opens "Robots" with processWait 0; an ad network left out has no ad to load. */
    private void open(boolean admob, boolean fan, String... config) throws Exception {
        start(true);
        // The ad ids and remote config are set before the search and the click, so they are
        // already in place when the detail screen opens.
        activity.getAdConfig().admobUnitId = admob ? "admob-interstitial" : "";
        activity.getAdConfig().fanPlacementId = fan ? "fan-interstitial" : "";
        activity.getRemoteConfig().put("processWait", 0);
        // config is read as key/value pairs, e.g. {"crossPromotion", "com.example.other",
        // "forceCross", "1"} puts two entries; an odd count makes config[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < config.length; i += 2) {
            activity.getRemoteConfig().put(config[i], config[i + 1]);
        }
        typeAndSearch("robots");
        waitForRows(1);
        // The click on the first row opens the detail fragment, and idle() lets that pending work
        // run before shown() is read.
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        video = (VideoDetailFragment) shown();
    }

    /**
     * Grants storage through the application shadow; tests that skip this see no download until
     * onRequestPermissionsResult reports a grant.
     */
    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The latest AlertDialog Robolectric recorded; message() and press() both act on it, so each
     * check sees the dialog the last action opened.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /**
     * Clicks a button of that dialog, e.g. BUTTON_POSITIVE, then idles so that whatever the click
     * opens becomes the new latest dialog.
     */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * The request queued under the fragment's downloadId, which is boxed and null until something
     * is queued; getRequest takes a long, so calling this before a download would unbox null and
     * throw.
     */
    private ShadowDownloadManager.ShadowRequest request() {
        return shadowOf(shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(video.downloadId));
    }

    /**
     * The last-step text the tests expect when both ad networks are left out; with an ad network
     * configured they expect other wording.
     */
    private String safeLastStep() {
        return activity.getString(R.string.process_laststep_dialog_text_safe);
    }

    /** A format of the chooser btnTwo opens: the download of the back end's media is queued (processWait 0). */
    private void choose(int format, String ext) throws Exception {
        // formatDialog is only set once the chooser has been built, so the test polls for it
        // instead of idling once.
        waitFor(() -> video.formatDialog != null);
        // The chooser's view holds one Button per format in order, so format is a child index: 0
        // is mp4, 1 is webm.
        Button button = (Button) ((ViewGroup) shadowOf(video.formatDialog).getView()).getChildAt(format);
        assertEquals(ext, button.getText().toString());
        button.performClick();
        idle();
        // With processWait 0 the request is queued at once for media/v18.<ext>, v18 being the id
        // the player also gets.
        assertEquals(server.apiBase() + "media/v18." + ext, request().getUri().toString());
        // The test server serves the queued URL but answers 404 for an unknown id, so the app
        // asked for media the server knows.
        assertEquals(200, status(request().getUri().toString()));
        assertEquals(404, status(server.apiBase() + "media/zz99." + ext));
        assertTrue(request().getDestination().getPath().endsWith("/Download/Robots." + ext));
    }

    /**
     * Makes a real HTTP request to the test server and returns only its status code.
     */
    private static int status(String url) throws IOException {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /**
     * Sends the completion broadcast with the current downloadId, as the system would, then idles
     * so the app's receiver runs.
     */
    private void downloadCompletes() {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) video.downloadId));
        idle();
    }

    @Test
    public void detailsShowThumbnailTitleAndDescription() throws Exception {
        open(true, true);
        assertEquals("Robots", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Robots that walk, talk and dance. Official trailer.", ((TextView) activity.findViewById(R.id.txtDesc)).getText().toString());
        ImageView thumb = activity.findViewById(R.id.imageView);
        assertEquals(404, status(server.apiBase() + "thumbs/zz99.png"));
        // Picasso batches its results for 200 ms of the (paused) clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return thumb.getDrawable() != null;
        });
    }

    @Test
    public void saveThumbnailQueuesItIntoDownloadsThenLastStepAndFinished() throws Exception {
        open(false, false);
        grant();
        click(R.id.btnOne);
        // Save thumbnail downloads the info's thumbnailUrl directly, with no format chooser, under
        // Download as the title without an extension.
        assertEquals(video.videoInfo.thumbnailUrl, request().getUri().toString());
        assertTrue(request().getDestination().getPath().endsWith("/Download/Robots"));
        assertEquals(safeLastStep(), message());
        // The request already exists before Done is pressed; Done only moves on to the finished
        // dialog.
        press(BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.process_finished_dialog_text_thumb), message());
        downloadCompletes(); // after Done: the finished dialog stays
        assertEquals(activity.getString(R.string.process_finished_dialog_text_thumb), message());
    }

    @Test
    public void thumbnailNameIsTheTitlesFirst30CharactersMadeSafe() throws Exception {
        open(false, false);
        grant();
        // Cut to 30 characters this is "Robots: walk, talk & dance (HD"; each of its colons,
        // commas, spaces, '&' and '(' becomes '_', giving Robots__walk__talk___dance__HD.
        video.videoInfo.title = "Robots: walk, talk & dance (HD) - the official trailer";
        click(R.id.btnOne);
        assertTrue(request().getDestination().getPath().endsWith("/Download/Robots__walk__talk___dance__HD"));
    }

    @Test
    public void deniedPermissionStartsNothingUntilGranted() throws Exception {
        open(false, false);
        click(R.id.btnOne);
        // Without the permission the click queues nothing, so downloadId stays null.
        assertNull(video.downloadId);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Drives the fragment's permission callback directly with request code 0: a denial leaves
        // nothing queued, and a later grant carries out the thumbnail save that was held back.
        video.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(video.downloadId);
        video.onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(video.videoInfo.thumbnailUrl, request().getUri().toString());
    }

    @Test
    public void downloadChoosesFormatShowsProgressAndFinishesOnBroadcast() throws Exception {
        open(false, false);
        grant();
        click(R.id.btnTwo);
        // Index 1 is the webm button.
        choose(1, "webm");
        assertEquals(safeLastStep(), message());
        press(BUTTON_POSITIVE);
        assertEquals("Your download has started.", message());
        // Sizes above int's range check that the percentage comes out right: 1,500,000,000 of
        // 6,000,000,000 bytes is 25%.
        request().setTotalSize(6_000_000_000L);
        request().setBytesSoFar(1_500_000_000L);
        // The progress message changes only after the app reads the new sizes, so the test waits
        // for it instead of reading it at once.
        waitFor(() -> "Downloading 25%".equals(shadowOf(video.progressDialog).getMessage().toString()));
        downloadCompletes();
        // The broadcast closes the progress dialog and opens the finished one, whose positive
        // button starts the system's Downloads view.
        assertFalse(video.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.progress_finished_text), message());
        press(BUTTON_POSITIVE);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void thumbnailTapStreamsTheVideoAfterTheLastStep() throws Exception {
        open(false, false);
        // With no ads configured, tapping the thumbnail goes straight to the last step, and after
        // Done the player is shown with the video's id.
        click(R.id.imageView);
        assertEquals(safeLastStep(), message());
        press(BUTTON_POSITIVE);
        assertEquals("Enjoy your video.", message());
        YouTubePlayerView player = activity.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("v18", player.videoId);
    }

    /**
     * Only a clicked ad moves past the last step; each unclicked one brings it back, and AdMob's
     * ads come before FAN's.
     */
    @Test
    public void lastStepRepeatsAfterUnclickedAdsAndAClickedAdFinishesTheDownload() throws Exception {
        open(true, true);
        grant();
        click(R.id.btnTwo);
        closeAd(false); // the first AdMob ad, unclicked: the flow goes on
        choose(0, "mp4");
        assertEquals("One last step before your download starts.", message());
        press(BUTTON_POSITIVE);
        closeAd(false); // AdMob's, unclicked: the last step again, now cancelable
        assertEquals(View.VISIBLE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(BUTTON_POSITIVE); // AdMob's one ad was shown: FAN's
        closeAd(true);
        assertEquals("Your download has started.", message());
        downloadCompletes();
        assertEquals(activity.getString(R.string.progress_finished_text), message());
    }

    @Test
    public void firstInterstitialShowsOnceFallingBackToFanWhenAdmobIsNotLoaded() throws Exception {
        // Only FAN is configured, so the first press shows FAN's interstitial and the thumbnail
        // download waits until that ad is closed.
        open(false, true);
        grant();
        click(R.id.btnOne);
        assertNull(video.downloadId);
        closeAd(false);
        assertEquals(video.videoInfo.thumbnailUrl, request().getUri().toString());
        assertEquals("One last step before your download starts.", message());
    }

    @Test
    public void crossPromotionPromptsAgainWhileForcedUntilInstalled() throws Exception {
        // The promoted package comes from remote config, and forceCross set to 1 keeps the prompt
        // coming back until that package is installed.
        open(false, false, "crossPromotion", "com.example.other", "forceCross", "1");
        click(R.id.imageView);
        AlertDialog first = dialog();
        press(BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the prompt comes 1.5 s later
        // A new dialog object, not the first one left on screen.
        assertTrue(dialog() != first);
        assertEquals("One last step before your video plays.", message());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.other";
        // Installing the package through the package-manager shadow ends the forced prompt, so the
        // next Done plays the video.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        press(BUTTON_POSITIVE);
        assertEquals("Enjoy your video.", message());
    }
}
