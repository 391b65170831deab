package app.bridge;

import b.u.Q;

public final class SetLevelHandler implements BridgeHandler {
    @Override
    public void handle(BridgeMessage message) {
        // BridgeLogger.level is static, so this changes the level for all later logging.
        BridgeLogger.level = Q.b(message.bundle, "level");
    }
}
