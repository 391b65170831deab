/*
 * Stand-in for the Facebook Audience Network SDK's AdSettings (not served as a jar).
 */
package com.facebook.ads;

public class AdSettings {

    public static boolean childDirected;

    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
    }
}
