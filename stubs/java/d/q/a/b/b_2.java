/*
 * Stand-in for the rating dialog library's listener (not served as a jar), under the name the
 * code uses. The target fragment of d.q.a.a_2 implements it.
 */
package d.q.a.b;

public interface b_2 {

    /** Positive answer: the stars and the note shown for them. */
    void a(int stars, String text);

    /** Negative answer. */
    void d();

    /** Neutral answer: the dialog was cancelled. */
    void e();
}
