/*
 * Exercises the rating dialogs, the releases screen and the chain of ad, prompt and rating that
 * follows a release tap. All of these are driven by the settings JSON MainActivity holds. The
 * private start(Object...) reaches that JSON by reflection, swaps in two releases whose images
 * come from the local back end, and applies key/value overrides, so each test names only the
 * settings it changes. The dialog helpers always act on the latest AlertDialog, and every click is
 * followed by idle so the next dialog exists before it is read.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.main.ReleasesFragment;
import app.main.VideoDetailFragment;
import free.videoder.video.downloader.R;

public class RatingAndReleasesTest extends ScreenTestBase {

    /** Starts with the shipped settings changed by key=value pairs: config values, or adsEnabled. */
    private void start(Object... settings) throws Exception {
        start(true);
        // settings is a private field of MainActivity. Reflection hands back the live object, so
        // the puts below change the running activity's behaviour without a restart.
        Field field = MainActivity.class.getDeclaredField("settings");
        field.setAccessible(true);
        JSONObject all = (JSONObject) field.get(activity);
        // This fragment closes the title, adds an empty description and opens an image URL on this
        // back end. For example, the first entry ends up with title "Ocean" and image apiBase +
        // "thumbs/v01.png".
        String image = "\",\"description\":\"\",\"image\":\"" + server.apiBase() + "thumbs/";
        all.getJSONObject("config").put("newReleasesJSON", "{\"en\":[{\"title\":\"Ocean" + image + "v01.png\"},{\"title\":\"Robots" + image + "v18.png\"}]}");
        // Overrides come in key, value pairs. adsEnabled lives at the top level of the settings;
        // every other key goes under config.
        for (int i = 0; i < settings.length; i += 2) {
            ("adsEnabled".equals(settings[i]) ? all : all.getJSONObject("config")).put((String) settings[i], settings[i + 1]);
        }
    }

    private ReleasesFragment releases() {
        activity.findViewById(R.id.btnReleases).performClick();
        idle();
        return (ReleasesFragment) shown();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** The shown star dialog's stars. */
    private static RatingBar stars() {
        // The star dialog's custom view is a LinearLayout whose first child is the RatingBar.
        return (RatingBar) ((LinearLayout) shadowOf(dialog()).getView()).getChildAt(0);
    }

    private String clip() {
        // Reads the text the app last put on the clipboard. This fails if nothing was copied yet.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void videoScreenRatingLogsStoresAndCopiesPromoCode() throws Exception {
        // With ads off, no ad dialog sits between the video screen and the dialogs below.
        start("adsEnabled", false);
        typeAndSearch("robots");
        waitForRows(1);
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        // Opens the finished dialog directly. Its OK leads to the star dialog.
        VideoDetailFragment.accessShowProcessFinishedDialog((VideoDetailFragment) shown());
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        // When rating is not forced, the stars start at 3 and Cancel is offered.
        assertEquals(3, stars().getRating(), 0);
        assertTrue(dialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        stars().setRating(5);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("RATED", false));
        // The chosen star count is logged under the Analytics tag as RATING_ANSWER_5.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("RATING_ANSWER_5")));
        String text = message(dialog());
        click(DialogInterface.BUTTON_POSITIVE);
        // The message is read before OK, because OK copies the code to the clipboard. That copy
        // must be the 5-character code the message ends with.
        assertEquals("Thank you! Your promo code: " + clip(), text);
        assertEquals(5, clip().length());
        assertEquals(activity.getString(R.string.saved_clipboard_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releasesListsConfiguredReleasesWithTheirImages() throws Exception {
        // start(true) picks the boolean start over the varargs one, since overload resolution
        // prefers a match without varargs. So the shipped releases stay.
        start(true); // the shipped releases
        releases();
        waitForRows(1);
        // The first shipped release is titled "Ocean Life".
        assertEquals("Ocean Life", ((TextView) list().getChildAt(0).findViewById(R.id.video_title)).getText().toString());
        // Picasso batches its results for 200 ms of the looper's clock
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) list().getChildAt(0).findViewById(R.id.video_thumbnail)).getDrawable() != null;
        });
    }

    @Test
    public void releasesStayEmptyWithoutListAndUnderMaintenance() throws Exception {
        // With no arguments, the varargs start runs: two configured releases and no overrides.
        start();
        // With the list removed, the screen still sets an adapter, just an empty one.
        activity.getRemoteConfig().remove("newReleasesJSON");
        releases();
        assertEquals(0, list().getAdapter().getCount());
        activity.getFragmentManager().popBackStackImmediate();
        // Under maintenance, even a configured list stays empty and error_safe is shown.
        activity.getRemoteConfig().put("maintEnabled", 1).put("newReleasesJSON", "{\"en\":[{\"title\":\"A\",\"description\":\"\",\"image\":\"\"}]}");
        releases();
        assertEquals(activity.getString(R.string.error_safe), message(dialog()));
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void releaseTapShowsBackupAdOnceThenLastStepAdsFinishedDialogAndRating() throws Exception {
        start();
        releases();
        // The two releases set up by the varargs start.
        waitForRows(2);
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        // the backup AdMob ad closed unclicked: the last step, without Cancel
        closeAd(false);
        assertEquals("One last step before you watch.", message(dialog()));
        assertFalse(dialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        click(DialogInterface.BUTTON_POSITIVE);
        // the AdMob ad clicked (the flow waits for a click): the flow ends
        closeAd(true);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("FLW_INTER_CLICKED")));
        assertEquals("Enjoy the new releases.", message(dialog()));
        click(DialogInterface.BUTTON_POSITIVE);
        // After the releases flow ends, the star dialog again starts at 3.
        assertEquals(3, stars().getRating(), 0);
        stars().setRating(2);
        click(DialogInterface.BUTTON_POSITIVE);
        // Two stars lead to the rated text rather than a promo code.
        assertEquals(activity.getString(R.string.rating_dialog_rated_text), message(dialog()));

        // ctLower shows the backup ad only once: the next tap goes to the last step
        AlertDialog thanks = dialog();
        list().getChildAt(1).findViewById(R.id.video_view).performClick();
        idle();
        // A new dialog replaces the thanks dialog: no ad this time, straight to the last step.
        assertNotSame(thanks, dialog());
        assertEquals("One last step before you watch.", message(dialog()));
    }

    @Test
    public void forcedRatingAtMinRatingCopiesPromoUrlWithCode() throws Exception {
        // promoKey holds the Base64 form of a URL template. Each "-CODE-" in it is to be replaced
        // with the generated code.
        String key = android.util.Base64.encodeToString("https://promo.example/?c=-CODE-&r=-CODE-".getBytes(), android.util.Base64.NO_WRAP);
        start("adsEnabled", false, "forceRT", 1, "minRating", 3, "promoKey", key);
        ReleasesFragment.proceedToFinish(releases());
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        // forceRT starts the stars at 5 and removes Cancel.
        assertEquals(5, stars().getRating(), 0);
        assertFalse(dialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // Exactly minRating (3) is enough for the promo URL to be copied.
        stars().setRating(3);
        click(DialogInterface.BUTTON_POSITIVE);
        String text = message(dialog());
        // The code is the last five characters of the message.
        String code = text.substring(text.length() - 5);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://promo.example/?c=" + code + "&r=" + code, clip());
    }

    @Test
    public void crossPromotionOpensStoreAndForcedPromptRepeatsUntilInstalled() throws Exception {
        // With ctLower at 0 the first tap goes straight to the last step, so no ad has to be
        // closed here.
        start("crossPromotion", "com.example.promo", "forceCross", 1, "ctLower", 0);
        releases();
        waitForRows(2);
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        AlertDialog lastStep = dialog();
        // OK opens the store, then (forced) asks again until the package is installed
        for (int i = 0; i < 2; i++) {
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("market://details?id=com.example.promo", shadowOf(activity).getNextStartedActivity().getDataString());
            // The looper's clock moves 1.5 s, so the delayed prompt is posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the prompt comes 1.5 s later
            assertEquals("One last step before you watch.", message(dialog()));
        }
        // Each repeated prompt is a new dialog, not the first one shown again.
        assertNotSame(lastStep, dialog());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.promo";
        // Once the package is installed, OK moves on to the end of the flow instead of opening the
        // store.
        shadowOf(activity.getPackageManager()).installPackage(info);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enjoy the new releases.", message(dialog()));
    }

    @Test
    public void redirectReplacesRatingAndRatedUsersAreNotAskedAgain() throws Exception {
        // appRedirect puts a redirect message in place of the star dialog, and its OK opens the
        // given URL.
        start("appRedirect", "https://apps.example/new");
        ReleasesFragment.proceedToFinish(releases());
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please move to our new app.", message(dialog()));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://apps.example/new", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.getRemoteConfig().remove("appRedirect");
        // With the redirect gone and RATED already true, OK on the finished dialog opens nothing
        // new: the latest dialog stays the same.
        activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("RATED", true).commit();
        activity.getFragmentManager().popBackStackImmediate();
        ReleasesFragment.proceedToFinish(releases());
        idle();
        AlertDialog finished = dialog();
        click(DialogInterface.BUTTON_POSITIVE);
        assertSame(finished, dialog());
    }
}
