package com.dramemex.stickerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dramemex.stickerapp.R;

import java.util.List;

import app.ui.binding.PurchaseBinding;
import billing.BillingClient;
import billing.BillingResponse;

/**
 * Sells the premium product: subscribe buys it, restore finds what was bought before. What was
 * bought goes to StickerPackListActivity, which keeps the premium state.
 */
public final class PurchaseActivity extends BaseActivity {

    private static final String PREMIUM_PRODUCT_ID = "premium";

    private PurchaseBinding binding;
    private BillingClient billingClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase);
        binding = PurchaseBinding.bind(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)
        );
        setSupportActionBar(binding.toolBarBinding.toolbar);

        // Type 0 subscribes, type 1 restores.
        binding.btnSubscribe.setOnClickListener(new PurchaseClickListener(this, 0));
        binding.btnRestore.setOnClickListener(new PurchaseClickListener(this, 1));

        // One listener hears both the setup and the purchase updates.
        PurchaseBillingListener listener = new PurchaseBillingListener(this);
        billingClient = new BillingClient(listener);
        billingClient.startConnection(listener);
    }

    /**
     * Called by PurchaseBillingListener when the connection is set up; the buttons work from then on.
     */
    public static void onBillingSetupFinished(PurchaseActivity activity, BillingResponse billingResult) {
        boolean connected = billingResult.responseCode == BillingResponse.OK;
        activity.binding.btnSubscribe.setEnabled(connected);
        activity.binding.btnRestore.setEnabled(connected);
    }

    /**
     * Called by PurchaseBillingListener when a purchase flow ends.
     */
    public static void onPurchasesUpdated(PurchaseActivity activity, BillingResponse billingResult, List purchases) {
        StickerPackListActivity.handlePurchaseResult(billingResult, purchases);
        boolean bought = billingResult.responseCode == BillingResponse.OK && !purchases.isEmpty();
        activity.showShortToast(activity.getString(bought ? R.string.premium_bought : R.string.nothing_bought));
    }

    /**
     * Called by PurchaseClickListener for type 0: buys the premium product.
     */
    public static void handlePrimaryClick(PurchaseActivity activity, View view) {
        activity.billingClient.launchPurchase(activity, PREMIUM_PRODUCT_ID);
    }

    /**
     * Called by PurchaseClickListener for any type but 0: hands what was bought before to the
     * premium state.
     */
    public static void handleSecondaryClick(PurchaseActivity activity, View view) {
        List<String> purchases = activity.billingClient.queryPurchases();
        StickerPackListActivity.handlePurchaseResult(new BillingResponse(BillingResponse.OK), purchases);
        activity.showShortToast(activity.getString(purchases.isEmpty() ? R.string.nothing_to_restore : R.string.premium_restored));
    }
}
