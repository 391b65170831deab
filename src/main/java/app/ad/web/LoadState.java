/*
 * Has a single constant; its lower-case name is what the page receives with the load event.
 */
package app.ad.web;

/** A web ad's load state: READY once it has been laid out with a size. */
public enum LoadState {
    READY
}
