/*
 * Stand-in for AndroidX's ContextCompat (not served as a jar): the colour lookup the code uses.
 */
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    /** The colour of a resource. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
