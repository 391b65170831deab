/*
 * Stand-in for the AdMob SDK's AdRequest and its Builder (not served as a jar). The request
 * carries the targeting it was built with.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    final int gender;
    final Date birthday;
    final boolean designedForFamilies;
    final boolean childDirected;
    final Map<Class<?>, Bundle> extras;

    AdRequest(Builder builder) {
        gender = builder.gender;
        birthday = builder.birthday;
        designedForFamilies = builder.designedForFamilies;
        childDirected = builder.childDirected;
        extras = builder.extras;
    }

    /** The extras given for one network adapter, null for none. */
    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return extras.get(adapter);
    }

    /**
     * Only these setters exist here, while the SDK's builder also takes keywords, test devices, a
     * content URL and a location.
     */
    public static class Builder {
        private int gender;
        private Date birthday;
        private boolean designedForFamilies;
        private boolean childDirected;
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** Gender: 0 unknown, 1 male, 2 female. */
        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        /** Extras for one network adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            this.extras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
