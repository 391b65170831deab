package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareOpenGraphContent;

/**
 * Parcelable creator that rebuilds ShareOpenGraphContent through its Parcel constructor.
 */
public final class ShareOpenGraphContentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShareOpenGraphContent(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareOpenGraphContent[size];
    }
}
