/* Stand-in for the AppNext SDK's callback OnAdError. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
