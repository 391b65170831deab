/*
 * Stand-in for the Facebook Audience Network SDK's Ad (not served as a jar): the ad a listener
 * hears about.
 */
package com.facebook.ads;

public interface Ad {
}
