/*
 * Holds one query string, which may be null.
 */
package app.model;

import java.io.Serializable;

/** What the search screen is opened with. */
public class SearchData implements Serializable {
    public String query;
}
