/*
 * Holds one real-time-bidding ad read from a compact JSON object and can write it back under the
 * same short keys. The constructor passes the JSON to the superclass and then to parseJson, which
 * fills the fields and the resource set; writeJson and toJson do the reverse. The resource set is
 * locked on itself in addResource, copyResources and writeJson, and getAllResources reads it only
 * through a copy. Equality and hashing use only the ad id.
 */
package rtb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import app.ads.sdk.model.ad.AdFormat;
import app.ads.sdk.network.Ad;
import app.common.util.helper.ConfigHelper;
import rtb.resource.InlineResource;
import rtb.resource.Resource;
import rtb.resource.ResourceType;
import rtb.resource.UrlResource;

public abstract class RtbAd extends Ad
{
    /**
     * Resources are compared by name, so two resources with the same name keep only the first one
     * added.
     */
    public Set<Resource> resources = new HashSet<>();
    public String id;
    public boolean buaEnabled;
    public String afs;
    public String content;
    public Integer width;
    public Integer height;
    public String timestamp;

    public RtbAd(JSONObject json) throws ConfigParseException
    {
        super(json);
        // Only JSONException is wrapped into ConfigParseException; the IllegalArgumentException
        // for an unknown resource type passes through unchanged.
        try
        {
            parseJson(json);
        } catch (JSONException e)
        {
            throw new ConfigParseException("RTB", e);
        }
    }

    @Override
    public final Map<String, String> getFingerprints()
    {
        Map<String, String> fingerprints = new HashMap<>();
        fingerprints.put("Id", id);
        return fingerprints;
    }

    /**
     * Resources under "r" are read before the ad id is set, so JsonResource takes its ad id from
     * its own "ai" key. A missing "i", "c" or "bua" throws JSONException.
     */
    public void parseJson(JSONObject json) throws JSONException
    {
        if(json.has("r"))
        {
            JSONArray jsonResources = json.getJSONArray("r");
            for(int i = 0; i < jsonResources.length(); i++)
            {
                JSONObject jsonAd = jsonResources.getJSONObject(i);
                String typeString = jsonAd.getString("t");
                boolean found = false;
                // Each entry's "t" must match the code of a ResourceType, for example "M" for
                // MEDIA; any other code aborts the whole parse.
                for (ResourceType type : ResourceType.values())
                {
                    if(type.value.equals(typeString))
                    {
                        boolean primary = jsonAd.getBoolean("p");
                        Resource resource = new Resource.JsonResource(this, type, primary, jsonAd);
                        addResource(resource);
                        found = true;
                        break;
                    }
                }
                if(!found)
                {
                    throw new IllegalArgumentException(ConfigHelper.concat(typeString, " is not a valid resource type"));
                }
            }
        }

        id = json.getString("i"); // Ad Id
        content = json.getString("c");
        buaEnabled = json.getBoolean("bua");
        if(json.has("afs"))
        {
            afs = json.getString("afs");
        }
        // The size is kept only when both "ow" and "oh" are present; if only one is present, width
        // and height stay null.
        if(json.has("ow") && json.has("oh"))
        {
            height = json.getInt("oh");
            width = json.getInt("ow");
        }
        if(json.has("ts"))
        {
            this.timestamp = json.getString("ts");
        }
        // Each "cr" string becomes a non-primary MEDIA UrlResource; a string that is not a valid
        // URL is skipped and the loop continues.
        if(json.has("cr"))
        {
            JSONArray jsonResources = json.getJSONArray("cr");
            for(int i = 0; i < jsonResources.length(); i++)
            {
                try
                {
                    URL url = new URL(jsonResources.getString(i));
                    Resource resource = new UrlResource(this, ResourceType.MEDIA, false, url);
                    addResource(resource);
                } catch (MalformedURLException e)
                { }
            }
        }
    }

    /**
     * Writes the same keys that parseJson reads, so a written object can be parsed again; "r" is
     * written only when the resource set is not empty.
     */
    public void writeJson(JSONObject json) throws JSONException
    {
        synchronized (this.resources)
        {
            if(!this.resources.isEmpty())
            {
                JSONArray jsonResource = new JSONArray();
                for(Resource resource : this.resources)
                {
                    jsonResource.put(resource.toJson());
                    json.put("r", jsonResource);
                }
            }
        }

        json.put("i", this.id);
        json.put("c", this.content);
        json.put("bua", this.buaEnabled);
        if(this.afs != null)
        {
            json.put("afs", this.afs);
        }
        if(this.height != null && this.width != null)
        {
            json.put("ow", this.width);
            json.put("oh", this.height);
        }
        if(this.timestamp != null)
        {
            json.put("ts", this.timestamp);
        }
    }

    /**
     * Any content containing "<VAST" counts as VAST, and every other content, including an empty
     * string, counts as MRAID.
     */
    public CreativeType getCreativeType() {
        if (this.content.contains("<VAST"))
        {
            return CreativeType.VAST;
        } else
        {
            return CreativeType.MRAID;
        }
    }

    @Override
    public boolean equals(Object object)
    {
        if(object == null)
        {
            return false;
        }
        // An exact class match is required, so a BannerAd never equals another RtbAd subclass that
        // has the same id.
        if( object.getClass() != getClass() )
        {
            return false;
        }
        return this.id.equals(((RtbAd) object).id);
    }

    @Override
    public final String getNetworkName()
    {
        return "RTB";
    }

    /**
     * If writing fails, the object is returned with whatever keys were added before the failure.
     */
    public final JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            this.writeJson(json);
        } catch (JSONException e)
        { }
        return json;
    }

    public abstract AdFormat getAdType();

    /**
     * Returns the inline creative first, built from content on each call, followed by a snapshot
     * of the stored resources. Empty or null content adds no inline entry.
     */
    public final Collection<? extends Resource> getAllResources()
    {
        List<Resource> results = new ArrayList<>();
        if(this.content != null && this.content.length() > 0)
        {
            Resource resource = new InlineResource(this, getCreativeType().resourceType, this.content);
            results.add(resource);
        }

        // The copy is taken under the lock, so the caller's list does not change when other
        // threads add resources later.
        Set<Resource> resources = this.copyResources();
        results.addAll(resources);

        return results;
    }

    public final Set<Resource> copyResources()
    {
        synchronized (this.resources)
        {
            return new HashSet<>(this.resources);
        }
    }

    @Override
    public int hashCode()
    {
        return this.id.hashCode();
    }

    /**
     * The lock on the set keeps concurrent parsing or adding from corrupting the HashSet.
     */
    public final void addResource(Resource resource)
    {
        synchronized (this.resources)
        {
            this.resources.add(resource);
        }
    }
}
