package rtb.resource;

import java.net.URL;

import ads.util.HashUtil;
import rtb.RtbAd;

/**
 * Content carried directly in the ad. It is always primary and has no URL.
 */
public class InlineResource extends Resource
{
    public String content = null;

    public InlineResource(RtbAd rtbAd, ResourceType resourceType, String content)
    {
        super(rtbAd, resourceType, true);
        this.content = content;
    }

    @Override public final boolean hasUrl()
    {
        return false;
    }

    @Override public final boolean hasContent()
    {
        return true;
    }

    @Override public final URL getUrl()
    {
        return null;
    }

    @Override public final String getContent()
    {
        return this.content;
    }

    /**
     * Like a URL resource's name: six characters of the SHA-1 of the content, so equal content
     * gives the same name.
     */
    @Override
    public String getName()
    {
        return HashUtil.hash("SHA-1", this.content).substring(0, 6);
    }
}
