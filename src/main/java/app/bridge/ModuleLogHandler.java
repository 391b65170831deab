package app.bridge;

import b.u.Q;

public final class ModuleLogHandler implements BridgeHandler {
    @Override
    public void handle(BridgeMessage message) {
        // Level 0, trailing flag true; the warn and error handlers pass 3.
        BridgeLogger.log(Q.b(message.bundle, "module"), 0, Q.a(message.bundle, "message"), true);
    }
}
