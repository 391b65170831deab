/*
 * Receives a search page's results, which are empty when the fetch failed.
 */
package app.fetch;

import java.util.List;

import app.model.ReleaseItem;

public interface FetchResultsListener {
    void onSearchResults(List<ReleaseItem> results);
}
