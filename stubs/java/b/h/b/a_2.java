/*
 * Stand-in for the support library's ContextCompat (colour lookup), under the name the code uses.
 */
package b.h.b;

import android.content.Context;

public final class a_2 {
    /** The colour of a resource. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
