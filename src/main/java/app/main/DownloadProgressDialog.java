/*
 * Extracts a video's stream files and lets the user pick one. When extraction completes, it builds
 * a vertical list with one button per file, labelled with that file's extension, and shows it in a
 * dialog. Each button gets a DownloadConfirmClickListener holding this extractor and its file.
 * That listener reaches the fragment through the field here and closes the dialog through
 * fragment.formatDialog.
 */
package app.main;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;
import free.videoder.video.downloader.R;

public class DownloadProgressDialog extends YouTubeExtractor {

    public final VideoDetailFragment fragment;

    public DownloadProgressDialog(VideoDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * The extractor's stream files: the format chooser, one button per file, kept as the fragment's
     * formatDialog so the chosen button can close it.
     */
    @Override
    protected void onExtractionComplete(SparseArray<YtFile> files, VideoMeta videoMeta) {
        LinearLayout formats = new LinearLayout(context);
        formats.setOrientation(LinearLayout.VERTICAL);
        // Buttons follow the SparseArray's index order; with zero files the dialog still shows,
        // but with no buttons to choose from.
        for (int i = 0; i < files.size(); i++) {
            YtFile file = files.valueAt(i);
            Button button = new Button(context);
            button.setText(file.getFormat().getExt());
            button.setOnClickListener(new DownloadConfirmClickListener(this, file));
            formats.addView(button);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(fragment.getActivity());
        b.setTitle(R.string.video_btn_download);
        b.setView(formats);
        // Stored as soon as the dialog shows, so the confirm listener's dismiss finds this dialog.
        fragment.formatDialog = b.show();
    }
}
