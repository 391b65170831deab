/*
 * Stand-in for Picasso's entry point under its obfuscated name d.p.b.E; the loading is done by
 * Picasso 2.5.2 (com.squareup.picasso) once a request goes into an ImageView.
 */
package d.p.b;

public class E {

    private static final E LOADER = new E();

    /** The loader. */
    public static E a() {
        return LOADER;
    }

    /** A request for the image at url. */
    public K a(String url) {
        return new K(url);
    }
}
