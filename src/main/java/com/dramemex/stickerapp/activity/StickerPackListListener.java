/*
 * Forwards two asynchronous callbacks, billing setup completion and a loaded native ad, to static
 * handlers on the StickerPackListActivity this listener holds, passing that activity along with
 * each result.
 */
package com.dramemex.stickerapp.activity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class StickerPackListListener implements billing.BillingSetupListener, ads.NativeAdLoadedListener {

    public final StickerPackListActivity activity;

    public StickerPackListListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(billing.BillingResponse billingResult) {
        StickerPackListActivity.handleBillingSetup(this.activity, billingResult);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        StickerPackListActivity.handleNativeAdLoaded(this.activity, nativeAd);
    }
}
