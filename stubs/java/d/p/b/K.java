/*
 * Stand-in for Picasso's request creator under its obfuscated name d.p.b.K. It gathers the
 * options and hands them on to Picasso 2.5.2 with the ImageView's context at into() time.
 */
package d.p.b;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class K {

    /** The request's target size and crop. */
    public final Data c = new Data();
    /** Fit the image to the view. */
    public boolean e;
    private final String url;

    K(String url) {
        this.url = url;
    }

    /** Centre-crop. */
    public K a() {
        c.centerCrop = true;
        return this;
    }

    /** Loads the image into view. */
    public void a(ImageView view, Callback callback) {
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        if (e) {
            request.fit();
        }
        if (c.width > 0 || c.height > 0) {
            request.resize(c.width, c.height);
        }
        if (c.centerCrop) {
            request.centerCrop();
        }
        request.into(view, callback);
    }

    public static class Data {
        int width;
        int height;
        boolean centerCrop;

        /** Resize to width x height pixels. */
        public Data a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }
}
