/*
 * User fields use boxed types, so null can mark a value the app did not give.
 */
package ads.request.payload;

import app.ads.sdk.model.ConsentContext;

public final class UserPayload {
    public ConsentContext.Gender gender;
    public ConsentContext.MaritalStatus maritalStatus;
    public Integer birthYear;
    public Double latitude;
    public Double longitude;
}
