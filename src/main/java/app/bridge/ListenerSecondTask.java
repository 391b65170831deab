/*
 * Looks up, in the registry's target, the listenable whose id is the bundle's "id" entry. If it is
 * an Event with a listener, it calls the second callback. As a Runnable, it runs on whatever
 * thread the caller picks.
 */
package app.bridge;

import b.u.AdSdk;

public class ListenerSecondTask implements Runnable {
    public final ListenerRegistry owner;

    public final BridgeMessage request;

    public ListenerSecondTask(ListenerRegistry owner, BridgeMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // An unknown id, a missing listener or a non-Event entry ends with nothing called.
        String id = AdSdk.optString(request.bundle, "id");
        Listenable ls = owner.target.listenables.get(id);
        if (ls != null) {
            Object listener = ls.getListener();
            if (listener == null) {
                return;
            }

            // Calls only onSecond; ListenerFirstTask calls onFirst.
            if (ls instanceof Event) {
                Event event = (Event) ls;
                ((EventListener) listener).onSecond(event);
            }
        }
    }
}
