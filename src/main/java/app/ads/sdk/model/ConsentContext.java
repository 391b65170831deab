/*
 * Collects optional user data the app supplies: gender and marital status, each with a one-letter
 * code, plus a birth date and a location. All fields are public and may stay null; getBirthDate
 * returns the stored Date itself.
 */
package app.ads.sdk.model;

import android.location.Location;

import java.util.Date;

/** What the app tells the SDK about its user. */
public final class ConsentContext {
    public enum Gender {
        MALE("m"), FEMALE("f");

        public final String code;

        Gender(String code) {
            this.code = code;
        }
    }

    public enum MaritalStatus {
        SINGLE("s"), MARRIED("m");

        public final String code;

        MaritalStatus(String code) {
            this.code = code;
        }
    }

    public Gender gender;
    public MaritalStatus maritalStatus;
    public Date birthDate;
    public Location location;

    public Date getBirthDate() {
        return this.birthDate;
    }
}
