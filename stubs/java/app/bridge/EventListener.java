/* Part of the AdColony SDK's bridge (stand-in): hears an Event's two events. */
package app.bridge;

public interface EventListener {
    void onFirst(Event event);

    void onSecond(Event event);
}
