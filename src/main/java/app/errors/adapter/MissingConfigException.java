/*
 * Reuses the parse exception's message for a network, with no cause attached.
 */
package app.errors.adapter;

/** A network's placement has no configuration at all. */
public class MissingConfigException extends ConfigParseException {
    public MissingConfigException(String network) {
        super(network, null);
    }
}
