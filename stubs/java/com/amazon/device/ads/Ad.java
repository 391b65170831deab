/* Stand-in for the Amazon Mobile Ads SDK's ad (not served as a jar). */
package com.amazon.device.ads;

public interface Ad {
}
