/*
 * Recycler view adapter for the releases list, with one row layout per item and no placeholders or
 * paging. Each bound row shows the item's title, its description capped at five lines and a
 * Picasso thumbnail. Every row's click goes to a VideoClickHandler for this adapter, which reaches
 * the fragment through the fragment field.
 */
package app.videolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ReleasesFragment;

import app.model.ReleaseItem;
import com.squareup.picasso.Picasso;

import free.videoder.video.downloader.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public List<ReleaseItem> videos;
    /**
     * Read by VideoClickHandler to reach the fragment's ad objects, flags and final step.
     */
    public ReleasesFragment fragment;

    public VideoAdapter(ReleasesFragment fragment, List<ReleaseItem> videos, RecyclerView recyclerView) {
        this.videos = videos;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return (videos == null) ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every entry is expected to be non-null, since its fields are read here without a check.
        ReleaseItem video = videos.get(position);
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        videoHolder.title.setText(video.title);
        videoHolder.description.setText(video.description);
        videoHolder.description.setMaxLines(5);
        // The thumbnail's existing layout params are changed in place to 250 wide by 300 high on
        // every bind.
        ViewGroup.LayoutParams layoutParams = videoHolder.thumbnail.getLayoutParams();
        layoutParams.height = 300;
        layoutParams.width = 250;
        // Picasso resizes the image to 200 by 300 and center-crops it, so a different image size
        // still fills the bounds.
        Picasso.with(videoHolder.thumbnail.getContext()).load(video.thumbnailUrl).resize(200, 300).centerCrop().into(videoHolder.thumbnail);

        // The listener holds only the adapter, not the item, so a click on any row takes the same
        // path.
        videoHolder.container.setOnClickListener(new VideoClickHandler(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false);
        VideoViewHolder holder = new VideoViewHolder(v);
        return holder;
    }

    /**
     * Looks up the row's child views once, when the row is created.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView description;
        public RelativeLayout container;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            title = itemView.findViewById(R.id.video_title);
            description = itemView.findViewById(R.id.video_description);
            container = itemView.findViewById(R.id.video_view);
        }
    }

}
