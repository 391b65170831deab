/*
 * The message is what followed by ": invalid configuration", and the cause is kept for the stack
 * trace.
 */
package ads.error.config;

/** A configuration from the ad server could not be read. */
public class AdConfigException extends Exception {
    public AdConfigException(String what, Exception cause) {
        super(what + ": invalid configuration", cause);
    }
}
