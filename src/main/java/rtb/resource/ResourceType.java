/*
 * Two resource kinds, each with its one-letter JSON code.
 */
package rtb.resource;

public enum ResourceType
{
    META_DATA("D"),
    MEDIA("M");

    public String value;

    ResourceType(String value)
    {
        this.value = value;
    }
}
