/*
 * Stand-in for the Facebook SDK's link share (not served as a jar): the link, a quote and a
 * hashtag (each may be null), parcelled in that order.
 */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.sharemodel.ShareLinkContentCreator;

public class ShareLinkContent implements ShareModel {
    public static final Parcelable.Creator CREATOR = new ShareLinkContentCreator();

    public final Uri contentUrl;
    public final String quote;
    public final ShareHashtag hashtag;

    /**
     * The SDK's link share also parcels people, place, page and ref ids, while this one parcels
     * only these three.
     */
    public ShareLinkContent(Parcel parcel) {
        contentUrl = parcel.readParcelable(Uri.class.getClassLoader());
        quote = parcel.readString();
        hashtag = parcel.readParcelable(ShareHashtag.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(contentUrl, flags);
        out.writeString(quote);
        out.writeParcelable(hashtag, flags);
    }
}
