/*
 * Stand-in for the Facebook SDK's Open Graph object (not served as a jar): its values, parcelled.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.ShareOpenGraphObjectCreator;

public class ShareOpenGraphObject extends ShareOpenGraphValues {
    public static final Parcelable.Creator CREATOR = new ShareOpenGraphObjectCreator();

    public ShareOpenGraphObject(Parcel parcel) {
        super(parcel);
    }
}
