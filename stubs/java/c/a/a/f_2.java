/*
 * Stand-in for the YouTube stream extractor's stream file (not served as a jar): its format and
 * its URL.
 */
package c.a.a;

public class f_2 {

    /** The format. */
    public final Format a;
    /** The URL. */
    public final String b;

    public f_2(Format format, String url) {
        a = format;
        b = url;
    }

    public static class Format {
        /** The file extension. */
        public final String b;

        public Format(String extension) {
            b = extension;
        }
    }
}
