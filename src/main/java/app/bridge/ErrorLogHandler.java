package app.bridge;

import b.u.Q;

public final class ErrorLogHandler implements BridgeHandler {

    @Override
    public void handle(BridgeMessage message) {
        // Level 3 with flag true; WarnLogHandler passes false.
        BridgeLogger.log(Q.b(message.bundle, "module"), 3, Q.a(message.bundle, "message"), true);
    }
}
