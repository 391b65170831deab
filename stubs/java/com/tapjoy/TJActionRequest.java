/* Stand-in for the Tapjoy SDK's purchase/reward request (not served as a jar); the adapter ignores it. */
package com.tapjoy;

/**
 * Empty here; Tapjoy's request has completed() and cancelled().
 */
public interface TJActionRequest {
}
