/*
 * A checked exception carrying only a message, declared by load methods such as
 * IronSourceInterstitialAdapter.load.
 */
package ads.errors.load;

/** An adapter could not start loading. */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
