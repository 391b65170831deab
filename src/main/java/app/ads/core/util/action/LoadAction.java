package app.ads.core.util.action;

/** Work kept for later and applied to its object then (an ad to load, a listener to tell). */
public interface LoadAction {
    void apply(Object target);
}
