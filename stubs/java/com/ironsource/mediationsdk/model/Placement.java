/* Stand-in for the IronSource SDK's placement of a rewarded video, Placement (not served as a jar);
 * nothing reads it. */
package com.ironsource.mediationsdk.model;

/**
 * Empty here, while the SDK's Placement carries the placement name and the reward's name and
 * amount.
 */
public class Placement {
}
