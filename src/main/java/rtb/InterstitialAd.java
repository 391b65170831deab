/*
 * Parses and writes an RTB interstitial's JSON. The base RtbAd constructor calls the overridden
 * parseJson, which reads all the base keys itself and then the wrapper "w" and the forced
 * orientation "fo". writeJson adds those two keys after the base ones, and getAdType always
 * reports INTERSTITIAL.
 */
package rtb;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.errors.adapter.ConfigParseException;
import lib.adsdk.core.ads.Orientation;
import app.ads.sdk.model.ad.AdFormat;
import app.common.util.helper.ConfigHelper;
import rtb.resource.Resource;
import rtb.resource.ResourceType;
import rtb.resource.UrlResource;

/**
 * Interstitial ad. It adds the required "w" and optional "fo" keys.
 */
public final class InterstitialAd extends RtbAd
{
    /**
     * Assigned by parseJson during super construction. An initializer here would overwrite the
     * parsed value.
     */
    public String wrapper;
    // No initializer: parseJson runs from the super constructor and sets this field first
    public Orientation orientation;

    public InterstitialAd(JSONObject json) throws ConfigParseException
    {
        super(json);
    }

    /**
     * Repeats the whole base parse instead of calling super. A change to RtbAd.parseJson must be
     * made here as well.
     */
    @Override
    public final void parseJson(JSONObject json) throws JSONException
    {
        // Each "r" entry needs a "t" type code and a "p" primary flag. The code is matched against
        // every ResourceType's value, and a code that matches none stops the whole parse with
        // IllegalArgumentException.
        if(json.has("r"))
        {
            JSONArray jsonResources = json.getJSONArray("r");
            for(int i = 0; i < jsonResources.length(); i++)
            {
                JSONObject jsonAd = jsonResources.getJSONObject(i);
                String typeString = jsonAd.getString("t");
                boolean found = false;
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

        // "i", "c" and "bua" are required: getString and getBoolean throw JSONException when any
        // of them is missing, after the "r" resources have already been added.
        id = json.getString("i"); // Ad Id
        content = json.getString("c");
        buaEnabled = json.getBoolean("bua");
        if(json.has("afs"))
        {
            afs = json.getString("afs");
        }
        // The size is taken only when both "ow" and "oh" exist; with only one of them, width and
        // height are left unset.
        if(json.has("ow") && json.has("oh"))
        {
            height = json.getInt("oh");
            width = json.getInt("ow");
        }
        if(json.has("ts"))
        {
            this.timestamp = json.getString("ts");
        }
        if(json.has("cr"))
        {
            JSONArray jsonResources = json.getJSONArray("cr");
            for(int i = 0; i < jsonResources.length(); i++)
            {
                try
                {
                    // Each "cr" entry becomes a non-primary MEDIA UrlResource; a string that is
                    // not a valid URL is skipped without error.
                    URL url = new URL(jsonResources.getString(i));
                    Resource resource = new UrlResource(this, ResourceType.MEDIA, false, url);
                    addResource(resource);
                } catch (MalformedURLException e)
                { }
            }
        }

        // Required. A missing "w" throws JSONException, which the constructor wraps.
        this.wrapper = json.getString("w");

        if(json.has("fo"))
        {
            String orientation = json.getString("fo");
            boolean found = false;

            // Compared against each Orientation's wire value.
            for(Orientation test : Orientation.getAll())
            {
                // Example: "l" gives LANDSCAPE, while a constant name such as "LANDSCAPE" matches
                // nothing and throws below.
                if(test.value.equals(orientation))
                {
                    this.orientation = test;
                    found = true;
                    break;
                }
            }

            // Thrown unchecked, so the constructor does not turn it into ConfigParseException.
            if(!found)
            {
                throw new IllegalArgumentException(ConfigHelper.concat(orientation, " is not a valid orientation."));
            }
        }
    }

    @Override
    public final void writeJson(JSONObject json) throws JSONException
    {
        // Writes the base keys first, using the same key names parseJson reads back.
        super.writeJson(json);

        // The wrapper is required when parsing, so it is set on every ad built through the
        // constructor.
        json.put("w", this.wrapper);

        // "fo" is omitted when no orientation was parsed.
        if(this.orientation != null)
        {
            // Stores the code, so LANDSCAPE goes out as "l" and parseJson reads it back as
            // LANDSCAPE.
            json.put("fo", this.orientation.value);
        }
    }

    @Override
    public final AdFormat getAdType()
    {
        // Fixed, whatever the parsed JSON held.
        return AdFormat.INTERSTITIAL;
    }
}
