/*
 * Groups a context provider and a consent request into one object with public, reassignable
 * fields.
 */
package app.ads.core;

import app.ads.sdk.core.consent.ConsentRequest;

public final class LoaderParams {
    public ContextProvider contextProvider;
    public ConsentRequest consentRequest;

    public LoaderParams(ContextProvider contextProvider, ConsentRequest consentRequest){
        this.contextProvider = contextProvider;
        this.consentRequest = consentRequest;
    }
}
