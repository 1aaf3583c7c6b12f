/*
 * Adapts billing callbacks to a PurchaseActivity. Setup completion and purchase updates are each
 * forwarded, with their billing result and purchase list, to static handlers on that activity, and
 * the stored instance is passed as the first argument.
 */
package com.dramemex.stickerapp.activity;

import billing.BillingResponse;
import billing.BillingSetupListener;
import billing.PurchaseUpdateListener;

import java.util.List;

public final class PurchaseBillingListener implements PurchaseUpdateListener, BillingSetupListener {

    public final PurchaseActivity activity;

    public PurchaseBillingListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        PurchaseActivity.onBillingSetupFinished(this.activity, billingResult);
    }

    @Override
    public final void onPurchaseUpdate(BillingResponse billingResult, List purchases) {
        PurchaseActivity.onPurchasesUpdated(this.activity, billingResult, purchases);
    }
}
