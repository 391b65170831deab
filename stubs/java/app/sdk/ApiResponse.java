/*
 * Stand-in for the Facebook SDK's Graph response (not served as a jar): the JSON body of a
 * request, or its error.
 */
package app.sdk;

import com.facebook.FacebookRequestError;

import org.json.JSONObject;

public class ApiResponse {
    public final JSONObject jsonObject;
    public final FacebookRequestError error;

    public ApiResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
