package app.bridge;

import b.u.Q;

public final class WarnLogHandler implements BridgeHandler {
    @Override
    public void handle(BridgeMessage message) {
        // Level 3 with flag false; ErrorLogHandler differs only in the flag.
        BridgeLogger.log(Q.b(message.bundle, "module"), 3, Q.a(message.bundle, "message"), false);
    }
}
