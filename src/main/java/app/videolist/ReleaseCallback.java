package app.videolist;

/**
 * The paging adapter's load-more listener; EndlessScrollListener loads the next page for the
 * search screen it names.
 */
public interface ReleaseCallback {
}
