/*
 * Stand-in for the android-youtubeExtractor library's stream file (not served as a jar): its
 * format and its URL.
 */
package at.huber.youtubeExtractor;

public class YtFile {

    private final Format format;
    private final String url;

    public YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }

    public Format getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
