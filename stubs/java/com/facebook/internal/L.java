/*
 * Stand-in for the Facebook SDK's smart-login option (obfuscated name, not served as a jar).
 */
package com.facebook.internal;

public enum L {
    Enabled
}
