package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareLinkContent;

/**
 * Parcelable creator that rebuilds ShareLinkContent through its Parcel constructor.
 */
public final class ShareLinkContentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShareLinkContent(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareLinkContent[size];
    }
}
