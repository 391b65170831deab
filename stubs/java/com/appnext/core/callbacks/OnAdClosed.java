/* Stand-in for the AppNext SDK's callback OnAdClosed. */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
