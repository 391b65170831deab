/*
 * Drives MainActivity's screens with clicks, key events and editor actions against the local back
 * end. It then checks which fragment fills fragmentContainer, which dialogs appear and how many
 * rows the results list reaches. Every test first calls start with whether privacy was already
 * accepted. Searches are answered over the network, so row counts are polled with waitForRows
 * rather than read right after idle. Covered: privacy consent, blank queries, searching by button,
 * keyboard action and Enter key, genre buttons from remote config, releases, paging and
 * maintenance mode.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


import app.main.LoginFragment;
import app.main.PrivacyFragment;
import app.main.ReleasesFragment;
import app.main.SearchFragment;
import app.main.VideoDetailFragment;
import app.model.ReleaseItem;
import backend.BackendServer;
import free.videoder.video.downloader.R;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void privacyAcceptStoresConsentSendsDeviceInfoAndOpensStartScreen() throws Exception {
        start(false);
        // Privacy is not yet accepted, so the first screen is the privacy one.
        assertTrue(shown() instanceof PrivacyFragment);
        Button next = activity.findViewById(R.id.btnContinue);
        CheckBox box = activity.findViewById(R.id.chkPrivacy);
        assertTrue(box.isShown());
        // Continue follows the checkbox: it is enabled only while the box is checked. The third
        // click below leaves it checked.
        assertFalse(next.isEnabled());
        box.performClick();
        assertTrue(next.isEnabled());
        box.performClick();
        assertFalse(next.isEnabled());
        box.performClick();

        next.performClick();
        // While the device info is sent, the progress bar shows and Continue becomes INVISIBLE,
        // which keeps its layout space.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertTrue(activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("PRIVACY_ACCEPTED", false));
        waitFor(() -> shown() instanceof LoginFragment);
        // The back end records each posted device JSON. The first one must carry this app's
        // package name.
        assertEquals(activity.getPackageName(), server.devices.get(0).getString("package"));
    }

    @Test
    public void startScreenSearchesTypedQueryAndRejectsBlankInput() throws Exception {
        start(true);
        assertTrue(shown() instanceof LoginFragment);
        // Input made only of spaces counts as blank: an error_empty dialog appears and the start
        // screen stays.
        typeAndSearch("   ");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_empty), shadowOf(error).getMessage().toString());
        assertTrue(shown() instanceof LoginFragment);

        typeAndSearch("ocean");
        assertTrue(shown() instanceof SearchFragment);
        // "ocean" matches two videos on the local back end.
        waitForRows(2);
        // Back pops the back stack (Robolectric's shadow only finishes the activity on Back).
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void keyboardSearchActionWithoutKeyEventSearches() throws Exception {
        start(true);
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("robots");
        // This is the path soft keyboards take: the search action with no KeyEvent attached.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(shown() instanceof SearchFragment);
        waitForRows(1);
    }

    @Test
    public void oneEnterKeyOpensOneResultsScreenAndSendsOneSearch() throws Exception {
        start(true);
        pressEnter("robots");
        // Enter is sent as both DOWN and UP. A single back stack entry shows that only one of the
        // two starts a search.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        // each search shows the progress dialog once as it sends page 1
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        waitForRows(1);
        pressEnter("ocean");
        // The second query adds exactly one more progress dialog, two in all.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        waitForRows(2);
    }

    private void pressEnter(String text) {
        EditText input = activity.findViewById(R.id.search_input);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void genreButtonsComeFromConfigAndSearchTheirQuery() throws Exception {
        start(true);
        LinearLayout genres = activity.findViewById(R.id.llGenres);
        // Three genre buttons are built from the config. The first, "Comedy", searches a query
        // that matches three videos.
        assertEquals(3, genres.getChildCount());
        Button comedy = (Button) genres.getChildAt(0);
        assertEquals("Comedy", comedy.getText().toString());
        comedy.performClick();
        idle();
        assertTrue(shown() instanceof SearchFragment);
        waitForRows(3);
    }

    @Test
    public void releasesButtonOpensReleasesScreen() {
        start(true);
        activity.findViewById(R.id.btnReleases).performClick();
        idle();
        assertTrue(shown() instanceof ReleasesFragment);
    }

    @Test
    public void searchPagesOnScrollAfterBackAndAfterANewQuery() throws Exception {
        start(true);
        typeAndSearch("trailer");
        // The first request fills exactly one page.
        waitForRows(BackendServer.PAGE_SIZE);
        // Back from a video to the results: the reattached results page on
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        // Selecting the last row of page one asks for page two, bringing the list to 2 * PAGE_SIZE
        // rows.
        list().setSelection(BackendServer.PAGE_SIZE - 1);
        waitForRows(2 * BackendServer.PAGE_SIZE);
        String firstPages = titles();

        // "official" finds the same videos: the new query pages from page 1, through its adapter only
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("official");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(BackendServer.PAGE_SIZE);
        list().setSelection(BackendServer.PAGE_SIZE - 1);
        waitForRows(2 * BackendServer.PAGE_SIZE);
        // The same titles in the same order show that the new query started again at page 1, not
        // at the old query's page count.
        assertEquals(firstPages, titles());
        list().setSelection(2 * BackendServer.PAGE_SIZE - 1);
        // Scrolling to the end of page two loads the rest: 25 rows in all. No row may be a missing
        // item.
        waitForRows(25);
        assertFalse(titles().contains("null"));
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (ReleaseItem item : SearchFragment.getVideoList((SearchFragment) shown())) {
            // A null item is written as "null", so the check above catches empty placeholder rows.
            titles.append(item == null ? null : item.title).append(';');
        }
        return titles.toString();
    }

    @Test
    public void maintenanceShowsDialogInsteadOfSearching() throws Exception {
        start(true);
        // maintEnabled is set after start, so the check must happen when the search is made.
        activity.getRemoteConfig().put("maintEnabled", 1);
        typeAndSearch("ocean");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_safe), shadowOf(error).getMessage().toString());
        // The list never got an adapter, which shows no search was started.
        assertNull(list().getAdapter());
    }

    @Test
    public void tappingResultOpensVideoScreen() throws Exception {
        start(true);
        typeAndSearch("robots");
        waitForRows(1);
        list().getChildAt(0).findViewById(R.id.video_view).performClick();
        idle();
        assertTrue(shown() instanceof VideoDetailFragment);
        // The detail screen shows the tapped result's title.
        assertEquals("Robots", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
    }
}
