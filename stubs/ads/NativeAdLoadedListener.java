// Stand-in for AdMob (an ad service, not rebuilt): told when a native ad has loaded.
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
