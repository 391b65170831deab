/* Stand-in for the AppNext SDK's callback OnAdLoaded. */
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String placementId);
}
