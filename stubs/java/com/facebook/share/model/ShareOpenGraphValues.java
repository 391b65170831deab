/*
 * Stand-in for the Facebook SDK's Open Graph value bag (not served as a jar), the common part of
 * an Open Graph action and object: named values (texts, numbers, objects, photos) in a Bundle.
 */
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

public abstract class ShareOpenGraphValues implements ShareModel {
    public final Bundle values;

    protected ShareOpenGraphValues(Parcel parcel) {
        values = parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
