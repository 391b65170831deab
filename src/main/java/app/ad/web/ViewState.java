/*
 * WebAdController starts at LOADING and sends the lower-case name on each change.
 */
package app.ad.web;

/** What a web ad is told of its view: loading, shown (DEFAULT) or hidden. */
public enum ViewState {
    LOADING, DEFAULT, HIDDEN
}
