/* Part of the AdColony SDK's bridge (stand-in): something of the ad whose events the web side reports to its listener. */
package app.bridge;

public class Event implements Listenable {
    public EventListener listener;

    @Override
    public Object getListener() {
        return listener;
    }
}
