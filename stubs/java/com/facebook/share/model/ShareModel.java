/*
 * Stand-in for the Facebook SDK's share model (com.facebook.share.model, not served as a jar):
 * every share model is written to a Parcel and rebuilt from one by its creator in app.sharemodel.
 */
package com.facebook.share.model;

import android.os.Parcelable;

public interface ShareModel extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }
}
