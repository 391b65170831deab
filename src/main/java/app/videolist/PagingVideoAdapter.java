/*
 * Recycler view adapter for a paged video list in which null entries stand for a loading row. When
 * the list uses a LinearLayoutManager, the constructor attaches an EndlessScrollListener. That
 * listener writes lastVisibleItem, totalItemCount and loading back into this adapter's public
 * fields. Each non-null item is bound to a row showing its title, its description, a Picasso
 * thumbnail and a click listener that opens its detail screen. Each null item becomes an
 * indeterminate progress bar.
 */
package app.videolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.model.ReleaseItem;
import com.squareup.picasso.Picasso;

import free.videoder.video.downloader.R;

import java.util.List;

public class PagingVideoAdapter extends RecyclerView.Adapter {
    /**
     * Set by the scroll listener when it triggers a page load; while true, scrolling starts no
     * further load.
     */
    public boolean loading;
    /**
     * EndlessScrollListener adds this to lastVisibleItem in its load check.
     */
    public int visibleThreshold = 5;
    /**
     * Written by the scroll listener on every scroll from the layout manager's last visible
     * position; it is not read here.
     */
    public int lastVisibleItem;
    /**
     * Also written on every scroll, from the layout manager's item count, and compared against
     * lastVisibleItem plus visibleThreshold.
     */
    public int totalItemCount;
    public List<ReleaseItem> videos;
    public FragmentActivity activity;
    /**
     * Read by the scroll listener, which casts it to SearchFragmentListener and uses it only while
     * that fragment's current adapter is this one.
     */
    public ReleaseCallback loadMoreListener;

    public PagingVideoAdapter(FragmentActivity activity, List<ReleaseItem> videos, RecyclerView recyclerView) {
        this.videos = videos;
        this.activity = activity;
        // With any other layout manager no scroll listener is added, so further pages never load
        // from scrolling.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return (videos == null) ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a video row and type 0 is the progress row for a null placeholder;
        // onCreateViewHolder relies on the same two numbers.
        return (videos.get(position) != null) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows getItemViewType, so any holder that is not a video holder
        // belongs to a null placeholder.
        if (holder instanceof PagingVideoViewHolder) {
            ReleaseItem video = videos.get(position);
            PagingVideoViewHolder videoHolder = (PagingVideoViewHolder) holder;
            videoHolder.title.setText(video.title);
            videoHolder.description.setText(video.description);
            // The thumbnail is fetched from the item's URL, resized to 123 by 70 and
            // center-cropped to fill that size.
            Picasso.with(videoHolder.thumbnail.getContext()).load(video.thumbnailUrl).resize(123, 70).centerCrop().into(videoHolder.thumbnail);
            // A fresh listener is made on each bind, so a recycled row opens the item bound to it
            // now, not an earlier one.
            videoHolder.container.setOnClickListener(new VideoOpenListener(this, video));
        } else {
            ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
            progressHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        // Only type 1 gets a video row; any other type gets the progress layout.
        if (type == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_item, parent, false);
            holder = new PagingVideoViewHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_item_progressbar, parent, false);
            holder = new ProgressViewHolder(v);
        }
        return holder;
    }

    /**
     * Looks up the video row's child views once, when the row is created, so binding only sets
     * their content.
     */
    public class PagingVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView description;
        public RelativeLayout container;
        public PagingVideoViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.video_thumbnail);
            title = v.findViewById(R.id.video_title);
            description = v.findViewById(R.id.video_description);
            container = v.findViewById(R.id.video_view);
        }
    }

    /**
     * Holds the progress bar of a placeholder row, which is bound as indeterminate.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
