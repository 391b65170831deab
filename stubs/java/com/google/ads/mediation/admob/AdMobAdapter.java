/*
 * Stand-in for the AdMob SDK's own mediation adapter class (not served as a jar): a request's
 * extras for AdMob itself are filed under it.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
