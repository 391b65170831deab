/*
 * Logs the bundle's "message" text under its "module" number, with 3 and true as the other
 * BridgeLogger arguments.
 */
package app.bridge;

import b.u.AdSdk;

public final class ErrorLogHandler implements BridgeHandler {

    @Override
    public void handle(BridgeMessage message) {
        BridgeLogger.log(AdSdk.optInt(message.bundle, "module"), 3, AdSdk.optString(message.bundle, "message"), true);
    }
}
