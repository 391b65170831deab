package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareHashtag;

/**
 * Parcelable creator that rebuilds a ShareHashtag through its Parcel constructor.
 */
public final class ShareHashtagCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShareHashtag(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareHashtag[size];
    }
}
