/* Stand-in for the IronSource SDK's placement of a rewarded video (not served as a jar); nothing reads it. */
package app.vendor.sdk.model;

public class AdPlacement {
}
