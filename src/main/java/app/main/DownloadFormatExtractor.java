package app.main;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import free.videoder.video.downloader.R;

/**
 * Keeps the detail fragment so DownloadConfirmClickListener can reach its download state.
 */
public class DownloadFormatExtractor extends c.a.a.e_2 {

    public final VideoDetailFragment owner;

    public DownloadFormatExtractor(VideoDetailFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * The extractor's stream files: the format chooser, one button per file, kept as the fragment's
     * dialog so the chosen button can close it.
     */
    @Override
    protected void a(List<c.a.a.f_2> files) {
        LinearLayout formats = new LinearLayout(context);
        formats.setOrientation(LinearLayout.VERTICAL);
        for (c.a.a.f_2 file : files) {
            Button button = new Button(context);
            button.setText(file.a.b);
            button.setOnClickListener(new DownloadConfirmClickListener(this, file));
            formats.addView(button);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(owner.getActivity());
        b.setTitle(R.string.video_btn_download);
        b.P.mView = formats;
        owner.dialog = b.show();
    }
}
