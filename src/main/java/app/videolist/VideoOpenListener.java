/*
 * Opens the detail screen for the clicked video. It puts a VideoDetailFragment in
 * fragmentContainer under the tag "videoFragment" and adds the change to the back stack, so
 * pressing back returns to the list.
 */
package app.videolist;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.main.VideoDetailFragment;

import app.model.ReleaseItem;

import free.videoder.video.downloader.R;

public class VideoOpenListener implements View.OnClickListener {
    public final PagingVideoAdapter adapter;
    public final ReleaseItem video;

    public VideoOpenListener(PagingVideoAdapter adapter, ReleaseItem video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        VideoDetailFragment videoFragment = VideoDetailFragment.newInstance(video);
        FragmentTransaction ft = adapter.activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentContainer, videoFragment, "videoFragment");
        ft.addToBackStack(null);
        ft.commit();
    }
}
