package app.deviceshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.internal.DeviceShareDialogFragment;

/**
 * Parcelable creator that rebuilds DeviceShareDialogFragment.RequestState through its Parcel
 * constructor.
 */
public final class RequestStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new DeviceShareDialogFragment.RequestState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new DeviceShareDialogFragment.RequestState[size];
    }
}
