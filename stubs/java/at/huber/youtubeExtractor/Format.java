/*
 * Stand-in for the android-youtubeExtractor library's stream format (not served as a jar): its
 * file extension.
 */
package at.huber.youtubeExtractor;

public class Format {

    private final String ext;

    /**
     * Keeps only the extension; the library's Format also carries itag, height and codecs.
     */
    public Format(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
