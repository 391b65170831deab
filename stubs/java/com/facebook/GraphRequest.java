/*
 * Stand-in for the Facebook SDK's Graph request (not served as a jar): only its Callback, which
 * whoever runs the request calls with the response.
 */
package com.facebook;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
