/*
 * Stand-in for the support library's ContextCompat (not served as a jar), under the name the code
 * uses: the colour lookup.
 */
package b.h.b;

import android.content.Context;

public class a_2 {

    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
