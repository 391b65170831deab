/*
 * Stand-in for the Facebook SDK's Open Graph action (not served as a jar): its values, parcelled.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.ShareOpenGraphActionCreator;

public class ShareOpenGraphAction extends ShareOpenGraphValues {
    public static final Parcelable.Creator CREATOR = new ShareOpenGraphActionCreator();

    public ShareOpenGraphAction(Parcel parcel) {
        super(parcel);
    }
}
