/*
 * Stand-in for the AdMob SDK's AdListener (not served as a jar), under the name the code uses.
 * Every callback does nothing unless overridden.
 */
package d.h.b.a.a;

public abstract class b_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
