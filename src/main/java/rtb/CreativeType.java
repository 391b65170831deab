/*
 * Pairs each content kind with a ResourceType: VAST content maps to META_DATA and MRAID content
 * maps to MEDIA.
 */
package rtb;

import rtb.resource.ResourceType;

/** What an RTB ad's content is; resourceType is the kind its inline content becomes. */
public enum CreativeType {
    VAST(ResourceType.META_DATA), MRAID(ResourceType.MEDIA);

    public final ResourceType resourceType;

    CreativeType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }
}
