/*
 * Stand-in for the Facebook SDK's Graph request (not served as a jar): only its callback, b_2,
 * which whoever runs the request calls with the response.
 */
package com.facebook;

import app.sdk.ApiResponse;

public class GraphRequest {

    public interface b_2 {
        void a(ApiResponse response);
    }
}
