/*
 * Holds a video's title, description, thumbnail URL and video URL as public fields, any of which
 * may be null.
 */
package app.model;

import java.io.Serializable;

/** One video of the back end's results, or one new release. */
public class ReleaseItem implements Serializable {
    public String title;
    public String description;
    public String thumbnailUrl;
    public String videoUrl;
}
