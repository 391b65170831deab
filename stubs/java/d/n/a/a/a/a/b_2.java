/*
 * Stand-in for the android-youtube-player library's ready callback (not served as a jar), under
 * the name the code uses.
 */
package d.n.a.a.a.a;

public interface b_2 {

    /** The player is ready; by default nothing more is done. */
    default void a() {
    }
}
