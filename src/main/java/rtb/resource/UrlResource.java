/*
 * A resource backed by a fixed URL that has no inline content. Its name, which also decides
 * equality in a resource set, comes from the last path segment of the URL.
 */
package rtb.resource;

import java.net.URL;

import ads.util.HashUtil;
import rtb.RtbAd;

public class UrlResource extends Resource
{
    public URL url;

    public UrlResource(RtbAd rtbAd, ResourceType resourceType, boolean primary, URL url)
    {
        super(rtbAd, resourceType, primary);
        this.url = url;
    }

    @Override public final boolean hasUrl()
    {
        return true;
    }

    @Override
    public final boolean hasContent()
    {
        return false;
    }

    @Override public final URL getUrl()
    {
        return this.url;
    }

    @Override
    public final String getContent()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        final String path = this.url.toString();
        final int slash = path.lastIndexOf('/');
        final String fileName = path.substring(slash + 1);
        final String hashName = HashUtil.hash("SHA-1", fileName);
        return hashName.substring(0, 6);
    }
}
