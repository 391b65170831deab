/*
 * Rebuilds share model objects through their Parcelable creators from parcels written by hand.
 * Each result then goes through a full writeParcelable/readParcelable round trip before every
 * field is checked. The hand-written parcels fix the read order each creator expects. For link
 * content that is a Uri parcelable, a quote string, then a hashtag parcelable. For Open Graph
 * content it is the action parcelable, then the preview property name. Nested values, the hashtag
 * in the link and the object inside the action's Bundle, show that nested parcelables come back
 * too.
 */
package app.sharemodel;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareModelTest {

    private static Parcel rewound(Parcel parcel) {
        // Writing leaves the position at the end of the data. Without rewinding to 0, the creator
        // would read past everything just written.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static <T extends Parcelable> T throughParcel(T model) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(model, 0);
        // writeParcelable stores the class name first. readParcelable needs a class loader that
        // can find that class's CREATOR, so the model's own loader is passed.
        return rewound(parcel).readParcelable(model.getClass().getClassLoader());
    }

    @Test
    public void linkShareIsRebuiltFromAParcel() {
        Parcel parcel = Parcel.obtain();
        // A hashtag parcel holds only the tag string.
        parcel.writeString("#video");
        ShareHashtag tag = (ShareHashtag) new ShareHashtagCreator().createFromParcel(rewound(parcel));
        parcel = Parcel.obtain();
        parcel.writeParcelable(Uri.parse("https://example.org/v/1"), 0);
        parcel.writeString("watch this");
        // The order Uri, quote, hashtag must match the order ShareLinkContentCreator reads them
        // in. Swapping them would put the wrong value in each field.
        parcel.writeParcelable(tag, 0);

        ShareLinkContent link = throughParcel(
                (ShareLinkContent) new ShareLinkContentCreator().createFromParcel(rewound(parcel)));

        assertEquals("https://example.org/v/1", link.contentUrl.toString());
        assertEquals("watch this", link.quote);
        assertEquals("#video", link.hashtag.hashtag);
    }

    @Test
    public void openGraphShareKeepsItsActionAndObject() {
        Bundle values = new Bundle();
        values.putString("og:title", "Clip");
        Parcel parcel = Parcel.obtain();
        // Both the object and the action read a single Bundle of their values from the parcel.
        parcel.writeBundle(values);
        ShareOpenGraphObject object =
                (ShareOpenGraphObject) new ShareOpenGraphObjectCreator().createFromParcel(rewound(parcel));
        values = new Bundle();
        values.putString("og:type", "video.watches");
        // The object goes into the action's Bundle under "video", the same key later named as the
        // preview property.
        values.putParcelable("video", object);
        parcel = Parcel.obtain();
        parcel.writeBundle(values);
        ShareOpenGraphAction action =
                (ShareOpenGraphAction) new ShareOpenGraphActionCreator().createFromParcel(rewound(parcel));
        parcel = Parcel.obtain();
        parcel.writeParcelable(action, 0);
        parcel.writeString("video");

        ShareOpenGraphContent content = throughParcel(
                (ShareOpenGraphContent) new ShareOpenGraphContentCreator().createFromParcel(rewound(parcel)));

        assertEquals("video", content.previewPropertyName);
        assertEquals("video.watches", content.action.values.getString("og:type"));
        // The nested object comes back out of the restored action's Bundle, so its own values
        // survived two levels of parceling.
        ShareOpenGraphObject video = content.action.values.getParcelable("video");
        assertEquals("Clip", video.values.getString("og:title"));
    }
}
