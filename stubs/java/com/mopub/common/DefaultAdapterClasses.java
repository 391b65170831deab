/* Stand-in for the MoPub SDK's DefaultAdapterClasses (not served as a jar): the stand-in mediates no other network. */
package com.mopub.common;

import java.util.HashSet;
import java.util.Set;

public class DefaultAdapterClasses {
    public static Set<String> getClassNamesSet() {
        return new HashSet<>();
    }
}
