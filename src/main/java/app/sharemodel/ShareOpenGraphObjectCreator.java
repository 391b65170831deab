package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareOpenGraphObject;

/**
 * Parcelable creator that rebuilds ShareOpenGraphObject through its Parcel constructor.
 */
public final class ShareOpenGraphObjectCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShareOpenGraphObject(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareOpenGraphObject[size];
    }
}
