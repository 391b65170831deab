/*
 * Stand-in for the AdMob SDK's AdSize (not served as a jar), under the name the code uses: a
 * banner's size in dp; the smart size spans the screen's width, 50 high.
 */
package d.h.b.a.a;

import android.content.Context;

public class e_2 {

    public static final e_2 a = new e_2(320, 50);
    public static final e_2 d_4 = new e_2(728, 90);
    public static final e_2 e = new e_2(300, 250);
    public static final e_2 g = new e_2(-1, 50);

    private final int width;
    private final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** Width in pixels. */
    public int b(Context context) {
        return width < 0 ? context.getResources().getDisplayMetrics().widthPixels : Math.round(width * context.getResources().getDisplayMetrics().density);
    }
}
