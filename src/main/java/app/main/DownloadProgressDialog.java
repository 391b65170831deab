package app.main;

import android.content.Context;

/**
 * Keeps the detail fragment so DownloadConfirmClickListener can reach its download state.
 */
public class DownloadProgressDialog extends c.a.a.e_2 {

    public final VideoDetailFragment owner;

    public DownloadProgressDialog(VideoDetailFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
