/*
 * Logs the bundle's "message" text under its "module" number, with 0 and true as the other
 * BridgeLogger arguments.
 */
package app.bridge;

import b.u.AdSdk;

public final class ModuleLogHandler implements BridgeHandler {
    @Override
    public void handle(BridgeMessage message) {
        BridgeLogger.log(AdSdk.optInt(message.bundle, "module"), 0, AdSdk.optString(message.bundle, "message"), true);
    }
}
