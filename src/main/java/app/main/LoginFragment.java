/*
 * Login screen: a search box and button, plus, when releases are not hidden and streaming is
 * enabled, a releases button and genre buttons built from remote config. The search button and the
 * editor action both lead to the static submitSearch. Genre and releases buttons go through their
 * own listeners, which call back into this class or open SearchFragment directly. Every path that
 * leaves the screen replaces fragmentContainer and adds the change to the back stack.
 */
package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

import app.common.util.helper.ConfigHelper;
import app.model.SearchData;
import app.settings.SettingsHelper;
import free.videoder.video.downloader.R;

public class LoginFragment extends BaseMainFragment {

    /**
     * Read by submitSearch for both the text and the window token used to hide the keyboard.
     */
    private EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() is the same view that was passed in, since onCreateView returned it.
        Button searchButton = getView().findViewById(R.id.btnOne);
        searchButton.setOnClickListener(new SearchButtonListener(this));

        searchInput = getView().findViewById(R.id.search_input);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Releases and genres appear only together, and only when both conditions hold.
        if (!getMainActivity().isReleasesHidden() && getMainActivity().isStreamEnabled()) {
            Button releasesButton = getView().findViewById(R.id.btnReleases);
            releasesButton.setVisibility(View.VISIBLE);
            releasesButton.setOnClickListener(new ReleasesClickListener(this));

            LinearLayout genreList = getView().findViewById(R.id.llGenres);
            try {
                // The "genres" remote string must be a JSON object keyed by language code, each
                // value mapping button titles to queries. For example, with the device language
                // "en" and {"en":{"Action":"action"}}, one button "Action" searching "action" is
                // added.
                JSONObject genres = new JSONObject(SettingsHelper.getString(getMainActivity().getRemoteConfig(), "genres", null)).getJSONObject(Locale.getDefault().getLanguage());

                Iterator<String> keys = genres.keys();
                // Buttons appear in the order JSONObject returns its keys.
                while (keys.hasNext()) {
                    String key = keys.next();

                    addGenreButton(genreList, key, genres.getString(key));
                }
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    /**
     * Adds a full-width outlined button with a 20 px bottom margin that searches for the given
     * query when clicked.
     */
    private void addGenreButton(LinearLayout genreList, String title, String query) {
        Button button = new Button(getMainActivity());
        button.setText(title);
        button.setTextColor(ContextCompat.getColor(getMainActivity(), R.color.buttonStroke));
        button.setBackgroundResource(R.drawable.rounded_button_outline);
        button.setOnClickListener(new GenreClickListener(this, query));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 20);
        genreList.addView(button, params);
    }

    /**
     * Shared entry point for the search button and the editor action. It takes the fragment
     * explicitly because it is static.
     */
    public static void submitSearch(LoginFragment fragment) {
        InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it is gone even when the error dialog
        // appears.
        inputManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);

        // Trimmed, so input made only of spaces counts as empty.
        String query = fragment.searchInput.getText().toString().trim();
        if ("".equals(query)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.error);
            String message = fragment.getString(R.string.error_empty);
            builder.setMessage(message);
            // The OK button has no listener, so the user stays on this screen.
            builder.setPositiveButton(R.string.ok, null);

            builder.create().show();
        } else {
            Bundle bundle = ConfigHelper.bundleOf("search", query);
            fragment.getMainActivity().getAnalytics().logEvent("LOGIN_SEARCH_SENT", bundle);

            SearchData data = new SearchData();
            // SearchFragment sets this text into its own box and searches right away.
            data.query = query;
            SearchFragment searchFragment = SearchFragment.newInstance(data);
            FragmentTransaction fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, searchFragment, "searchFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Logs LOGIN_RELEASES_SENT with no parameters and swaps in a ReleasesFragment tagged
     * "releasesFragment", with a back stack entry.
     */
    public static void openReleases(LoginFragment fragment) {
        fragment.getMainActivity().getAnalytics().logEvent("LOGIN_RELEASES_SENT", null);

        ReleasesFragment releasesFragment = new ReleasesFragment();
        FragmentTransaction fragmentTransaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, releasesFragment, "releasesFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
