/* Stand-in for the Amazon Mobile Ads SDK's loaded-ad properties (not served as a jar). */
package com.amazon.device.ads;

public final class AdProperties {
}
