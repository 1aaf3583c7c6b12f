// Stand-in for AdMob's native ad (an ad service, not rebuilt): the ad's headline.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }
}
