/*
 * Wraps a JSON parse failure in a message made of the network name and a fixed suffix, keeping the
 * JSONException as the cause.
 */
package app.errors.adapter;

import org.json.JSONException;

/** A network's configuration could not be read. */
public class ConfigParseException extends Exception {
    public ConfigParseException(String network, JSONException cause) {
        super(network + ": invalid configuration", cause);
    }
}
