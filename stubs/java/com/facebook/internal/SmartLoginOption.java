/*
 * Stand-in for the Facebook SDK's smart-login option (not served as a jar).
 */
package com.facebook.internal;

public enum SmartLoginOption {
    Enabled
}
