/*
 * Stand-in for the AdMob SDK's AdRequest and its Builder (not served as a jar), under the names
 * the code uses. The request carries the targeting it was built with in a.
 */
package d.h.b.a.a;

import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class d_2 {

    /** The request as an interstitial loads it. */
    public final Data a;

    d_2(Data data) {
        a = data;
    }

    public static class Data {
        int gender;
        Date birthday;
        boolean designedForFamilies;
        boolean childDirected;
        public final Map<Class<?>, Bundle> extras = new HashMap<>();
    }

    public static class a_2 {
        private final Data data = new Data();

        /** Gender: 0 unknown, 1 male, 2 female. */
        public a_2 a(int gender) {
            data.gender = gender;
            return this;
        }

        /** Birthday. */
        public a_2 a(Date birthday) {
            data.birthday = birthday;
            return this;
        }

        /** Designed for families. */
        public a_2 a(boolean designedForFamilies) {
            data.designedForFamilies = designedForFamilies;
            return this;
        }

        /** Child-directed. */
        public a_2 b(boolean childDirected) {
            data.childDirected = childDirected;
            return this;
        }

        /** Extras for one network adapter. */
        public a_2 a(Class<?> adapter, Bundle extras) {
            data.extras.put(adapter, extras);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(data);
        }
    }
}
