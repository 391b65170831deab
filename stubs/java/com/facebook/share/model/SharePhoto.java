/*
 * Stand-in for the Facebook SDK's photo share (not served as a jar): the image's address and a
 * caption, parcelled in that order.
 */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.SharePhotoCreator;

public class SharePhoto implements ShareModel {
    public static final Parcelable.Creator CREATOR = new SharePhotoCreator();

    public final Uri imageUrl;
    public final String caption;

    /**
     * The SDK's photo also parcels a bitmap and a user-generated flag, while this one parcels only
     * the address and caption.
     */
    public SharePhoto(Parcel parcel) {
        imageUrl = parcel.readParcelable(Uri.class.getClassLoader());
        caption = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(imageUrl, flags);
        out.writeString(caption);
    }
}
