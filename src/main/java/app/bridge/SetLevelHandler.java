package app.bridge;

import b.u.AdSdk;

public final class SetLevelHandler implements BridgeHandler {
    @Override
    public void handle(BridgeMessage message) {
        // BridgeLogger.level is static, so this changes the level for all later logging.
        BridgeLogger.level = AdSdk.optInt(message.bundle, "level");
    }
}
