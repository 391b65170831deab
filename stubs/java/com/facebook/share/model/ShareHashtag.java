/*
 * Stand-in for the Facebook SDK's share hashtag (not served as a jar): one hashtag, parcelled.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.ShareHashtagCreator;

public class ShareHashtag implements ShareModel {
    public static final Parcelable.Creator CREATOR = new ShareHashtagCreator();

    public final String hashtag;

    public ShareHashtag(Parcel parcel) {
        hashtag = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(hashtag);
    }
}
