package ads.core.instance;

/** An ad a network delivered. */
public interface AdInstance {
}
