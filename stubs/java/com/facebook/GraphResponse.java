/*
 * Stand-in for the Facebook SDK's Graph response (not served as a jar): the JSON body of a
 * request, or its error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public final JSONObject getJSONObject() {
        return jsonObject;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
