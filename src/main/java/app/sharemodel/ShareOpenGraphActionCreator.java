package app.sharemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareOpenGraphAction;

/**
 * Parcelable creator that rebuilds ShareOpenGraphAction through its Parcel constructor.
 */
public final class ShareOpenGraphActionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ShareOpenGraphAction(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ShareOpenGraphAction[size];
    }
}
