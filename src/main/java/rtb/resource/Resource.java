/*
 * Defines the common shape of an ad resource: its type, primary flag, owning ad and a map of
 * string properties, with URL and inline content left to subclasses. Resources compare and hash by
 * getName, so the name decides which entries a resource set treats as duplicates. toJson writes
 * the keys "t", "p", "ai", "n", "u", "c" and "ps", and JsonResource rebuilds a resource from
 * exactly those keys. List-valued properties are stored as JSON array text through putList and
 * read back with getList.
 */
package rtb.resource;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rtb.RtbAd;

public abstract class Resource
{
    public RtbAd ad = null;
    public ResourceType type = null;
    /**
     * Every value is a string; lists are stored here as JSON array text.
     */
    public Map<String, String> properties = new HashMap<>();
    public boolean primary = false;

    public Resource(RtbAd ad, ResourceType type, boolean primary)
    {
        this.ad = ad;
        this.type = type;
        this.primary = primary;
    }

    public abstract boolean hasUrl();
    public abstract URL getUrl() throws MalformedURLException;
    public abstract boolean hasContent();
    public abstract String getContent();
    public abstract String getName();

    /**
     * Returns an empty list when the property is missing or is not valid JSON. If parsing fails
     * partway, the strings read so far are still returned.
     */
    public final List<String> getList(String listName)
    {
        List<String> list = new ArrayList<>();
        String listString = this.properties.get(listName);
        if(listString != null)
        {
            try
            {
                JSONArray listJson = new JSONArray(listString);
                for(int i = 0; i < listJson.length(); i++)
                {
                    list.add(listJson.getString(i));
                }
            } catch (JSONException e)
            { }
        }
        return list;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (object == this)
            return true;

        // Any two Resource subclasses with equal names are equal, for example a JsonResource and a
        // UrlResource that share a name.
        if ((object instanceof Resource) == false)
        {
            return false;
        }
        else
        {
            final Resource other = (Resource) object;
            return this.getName().equals(other.getName());
        }
    }

    /**
     * Properties are copied first, so the loop iterates a snapshot rather than the live map.
     */
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("t", this.type.value);
        json.put("p", this.primary);
        json.put("ai", this.getAdId());
        json.put("n", this.getName());

        // When getUrl throws, the "u" key is omitted and the rest of the object is still written.
        if(this.hasUrl())
        {
            try
            {
                URL url = this.getUrl();
                json.put("u", url);
            } catch (MalformedURLException e) { }
        }

        if(this.hasContent())
        {
            json.put("c", this.getContent());
        }

        Map<String, String> copyProperties = new HashMap<>(this.properties);
        JSONObject jsonProperties = new JSONObject();
        for(Map.Entry<String, String> entry : copyProperties.entrySet())
        {
            jsonProperties.put(entry.getKey(), entry.getValue());
        }
        json.put("ps", jsonProperties);

        return json;
    }

    /**
     * Subclasses may override this; JsonResource returns the id read from its own JSON instead of
     * the owning ad's id.
     */
    public String getAdId()
    {
        return this.ad.id;
    }

    @Override
    public int hashCode()
    {
        return this.getName().hashCode();
    }

    /**
     * Overwrites any earlier value under the same name. For example, ["a","b"] is stored as the
     * text of a two-element JSON array.
     */
    public final void putList(String listName, List<String> list)
    {
        JSONArray listJson = new JSONArray();
        for(String listValue : list)
        {
            listJson.put(listValue);
        }
        this.properties.put(listName, listJson.toString());
    }

    /**
     * Rebuilds a resource from the output of toJson and keeps the stored name and ad id, so its
     * equality matches the resource that was written.
     */
    public static final class JsonResource extends Resource
    {
        public String adId = null;
        public String name = null;
        public boolean urlPresent = false;
        public String urlString = null;
        public boolean contentPresent = false;
        public String content = null;

        public JsonResource(RtbAd ad, ResourceType type, boolean primary, JSONObject json) throws JSONException
        {
            super(ad, type, primary);

            this.adId = json.getString("ai");
            this.name = json.getString("n");

            if(json.has("u"))
            {
                this.urlPresent = true;
                this.urlString = json.getString("u");
            }

            if(json.has("c"))
            {
                this.contentPresent = true;
                this.content = json.getString("c");
            }

            // "ps" is required, and each property value must be a string or the constructor throws
            // JSONException.
            JSONObject properties = json.getJSONObject("ps");
            Iterator<String> iter = properties.keys();
            while(iter.hasNext())
            {
                String key = iter.next();
                String value = properties.getString(key);
                this.properties.put(key, value);
            }

        }

        @Override public final boolean hasUrl()
        {
            return this.urlPresent;
        }

        /**
         * The URL object is built on every call; a stored string that is not a valid URL throws
         * here, not in the constructor.
         */
        @Override public final URL getUrl() throws MalformedURLException
        {
            if(this.urlString == null)
            {
                return null;
            }

            return new URL(this.urlString);
        }

        @Override
        public final boolean hasContent()
        {
            return this.contentPresent;
        }

        @Override
        public final String getContent()
        {
            return this.content;
        }

        @Override
        public final String getName()
        {
            return this.name;
        }

        @Override
        public final String getAdId()
        {
            return this.adId;
        }
    }
}
