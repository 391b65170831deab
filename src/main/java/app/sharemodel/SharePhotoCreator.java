package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.SharePhoto;

/**
 * Parcelable creator that rebuilds SharePhoto through its Parcel constructor.
 */
public final class SharePhotoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SharePhoto(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new SharePhoto[size];
    }
}
