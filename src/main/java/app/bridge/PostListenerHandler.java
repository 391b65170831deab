package app.bridge;

public class PostListenerHandler implements BridgeHandler {

    public final BridgeHost target;

    public PostListenerHandler(BridgeHost target) {
        this.target = target;
    }

    @Override
    public void handle(BridgeMessage message) {
        // Returns at once; the listener lookup happens later inside ListenerFirstTask.
        ThreadUtil.post(new ListenerFirstTask(this, message));
    }
}
