// Stand-in for AdMob's native ad (an ad service, not rebuilt): the ad's headline.
package com.google.android.gms.internal.ads;

public final class er {
    public final String headline;

    public er(String headline) {
        this.headline = headline;
    }
}
