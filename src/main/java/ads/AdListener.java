package ads;

/** The app's listener for a request's ad. */
public interface AdListener {
}
