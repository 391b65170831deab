/*
 * An immutable value for one search call. apiBase must end where "search" can be appended; query
 * is the raw search text.
 */
package app.fetch;

/** One page request to the back end. */
public class FetchParams {
    public final String apiBase;
    public final String query;
    public final int page;

    public FetchParams(String apiBase, String query, int page) {
        this.apiBase = apiBase;
        this.query = query;
        this.page = page;
    }
}
