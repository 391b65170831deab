/* Stand-in for the AppNext SDK's common ad settings (kept; the stand-in's ads are blank). */
package com.appnext.core;

public class AdSettings {
    public boolean mute;
    public boolean autoPlay;
    public String creativeType;

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }
}
