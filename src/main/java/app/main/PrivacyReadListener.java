/*
 * Starts a view intent for the URL in the privacy_policy_url string resource, so the system picks
 * an app to open it.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import free.videoder.video.downloader.R;

/** Opens the privacy policy. */
public class PrivacyReadListener implements View.OnClickListener {

    public final PrivacyFragment privacyFragment;

    public PrivacyReadListener(PrivacyFragment privacyFragment) {
        this.privacyFragment = privacyFragment;
    }

    @Override
    public void onClick(View v) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URL.
        privacyFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyFragment.getString(R.string.privacy_policy_url))));
    }
}
