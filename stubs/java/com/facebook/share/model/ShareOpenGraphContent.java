/*
 * Stand-in for the Facebook SDK's Open Graph share (not served as a jar): the action and the name
 * of its value to preview, parcelled in that order.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.ShareOpenGraphContentCreator;

public class ShareOpenGraphContent implements ShareModel {
    public static final Parcelable.Creator CREATOR = new ShareOpenGraphContentCreator();

    public final ShareOpenGraphAction action;
    public final String previewPropertyName;

    /**
     * The SDK's Open Graph share also parcels the common share fields, while this one parcels only
     * these two.
     */
    public ShareOpenGraphContent(Parcel parcel) {
        action = parcel.readParcelable(ShareOpenGraphAction.class.getClassLoader());
        previewPropertyName = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(action, flags);
        out.writeString(previewPropertyName);
    }
}
