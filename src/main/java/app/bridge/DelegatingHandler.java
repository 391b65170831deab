/*
 * Passes each message it handles, unchanged and unfiltered, to the message bus given at
 * construction.
 */
package app.bridge;

public class DelegatingHandler implements BridgeHandler {
    public final MessageBus delegate;

    public DelegatingHandler(MessageBus delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handle(BridgeMessage message) {
        delegate.dispatch(message);
    }
}
