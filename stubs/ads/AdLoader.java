// Stand-in for AdMob's ad loader (an ad service, not rebuilt): it loads one plain native ad.
package ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final NativeAdLoadedListener listener;

    public AdLoader(NativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** The ad arrives later on the main thread, as a loaded ad does. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd("Ad placeholder")));
    }
}
