/*
 * A deferred call: apply receives the listener to act on, typed only as Object.
 */
package app.ads.core.util.action;

/** A call made on a listener later, e.g. on the main thread (see ThreadUtil.run). */
public interface LoadAction {
    void apply(Object listener);
}
