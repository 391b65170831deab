/*
 * Turns the user info from UserDataManager into MoPub keyword text: the gender code and a
 * whole-year age, joined with commas.
 */
package app.mopub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ads.core.mediation.UserDataManager;
import app.ads.sdk.model.ConsentContext;

/**
 * What MoPub's ads are told of the user: what the app told the SDK, as MoPub's user data keywords.
 */
public class MoPubSettings {

    /**
     * The user's gender and age as "m_gender:m,m_age:34"; null when the app told neither.
     *
     * @return The user data keywords
     */
    public String getUserDataKeywords() {

        ConsentContext user = UserDataManager.getInstance().getUserInfo();
        List<String> keywords = new ArrayList<>();
        if (user != null && user.gender != null) {
            keywords.add("m_gender:" + user.gender.code);
        }
        if (user != null && user.getBirthDate() != null) {
            Calendar birth = Calendar.getInstance();
            birth.setTime(user.getBirthDate());
            Calendar now = Calendar.getInstance();
            // The age starts as the difference in years and drops by one while this year's day of
            // year is still before the birth day of year. For example, a birth on day 200 of 1990,
            // checked on day 150 of 2024, gives 34 - 1 = 33.
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            keywords.add("m_age:" + age);
        }
        // Gender comes before age when both are known. With neither known the list is empty and
        // the result is null.
        return keywords.isEmpty() ? null : String.join(",", keywords);

    }

}
