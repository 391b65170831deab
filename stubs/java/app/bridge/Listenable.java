/* Part of the AdColony SDK's bridge (stand-in): something of the ad with a listener. */
package app.bridge;

public interface Listenable {
    Object getListener();
}
