/*
 * A checked exception that carries only the message it is given.
 */
package app.errors.adapter;

/** The app's manifest lacks what a network needs. */
public class ManifestException extends Exception {
    public ManifestException(String message) {
        super(message);
    }
}
