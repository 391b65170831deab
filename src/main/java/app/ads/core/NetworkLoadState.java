package app.ads.core;

import ads.core.config.NetworkEntry;
import ads.core.instance.AdInstance;
import ads.core.instance.AdInstanceWrapper;
import ads.core.instance.NativeAdInstance;
import ads.core.mediation.loading.LoadStatus;
import ads.model.context.NetworkConsent;

/**
 * Holds the loading status of a given adapter network
 */
public class NetworkLoadState {

    //adInstance state
    public NetworkEntry entry;
    public AdInstance adInstance = null;
    public NativeAdInstance nativeAdInstance = null;
    /**
     * Both timestamps stay null until setStatus is first called with LOADING or LOADED.
     */
    public Long loadStartMillis = null;
    public Long loadedMillis = null;

    //loading state
    public LoadStatus status = LoadStatus.WAITING;
    /** The consent the network loaded under, when the consent handling set one. */
    public NetworkConsent networkConsent = null;

    public NetworkLoadState(NetworkEntry entry){
        this.entry = entry;
    }

    public final boolean isLoaded(){
        return status == LoadStatus.LOADED;
    }

    /**
     * Returns true if the status is Loading.
     */
    public final boolean isLoading(){
        return status == LoadStatus.LOADING;
    }

    /**
     * Three statuses count as waiting; LOADING does not.
     */
    public final boolean isWaiting(){
        return status == LoadStatus.WAITING || status == LoadStatus.WAITING_FOR_OTHER_AD_TYPE || status == LoadStatus.WAITING_FOR_RESPONSE;
    }

    /**
     * Returns the state of the network, including special states.
     * @return Returns the loading status
     */
    public final LoadStatus getStatus(){
        // Expiry of the entry overrides the stored status, so a LOADED network reads as EXPIRED
        // here while isLoaded still returns true.
        if (this.entry.isExpired()){
            return LoadStatus.EXPIRED;
        }

        return status;
    }

    /**
     * Returns an Ad provided by a network
     */
    public final AdInstanceWrapper getAd(){
        if (adInstance != null){
            return new AdInstanceWrapper(adInstance);
        }
        if (nativeAdInstance != null){
            return new AdInstanceWrapper(nativeAdInstance);
        }
        // Null when neither instance is set; a plain instance takes precedence over a native one.
        return null;
    }

    public final NetworkConsent getNetworkConsent(){
        return networkConsent;
    }

    @Override
    public String toString() {
        if (status != null) {
            return status.label;
        }
        return super.toString();
    }

    /**
     * Sets the load status of current instance, and sets the associated loadStartMillis timestamp.
     */
    public final void setStatus(LoadStatus status){
        // Each timestamp is overwritten on every call with its matching status; other statuses
        // leave both unchanged.
        if (status == LoadStatus.LOADING){
            this.loadStartMillis = System.currentTimeMillis();
        }
        if (status == LoadStatus.LOADED){
            this.loadedMillis = System.currentTimeMillis();
        }
        this.status = status;
    }
}
