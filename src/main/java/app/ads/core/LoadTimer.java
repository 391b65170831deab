/*
 * Timer type loaders hold, with an empty nested TimerListener interface.
 */
package app.ads.core;

public interface LoadTimer {

    interface TimerListener {
    }
}
