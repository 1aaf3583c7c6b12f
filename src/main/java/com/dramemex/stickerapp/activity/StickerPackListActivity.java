package com.dramemex.stickerapp.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dramemex.stickerapp.R;
import com.dramemex.stickerapp.model.Sticker;

import java.util.ArrayList;
import java.util.List;

import billing.BillingResponse;

/**
 * Lists the shipped sticker packs; the stickers the user selects are shared to WhatsApp as a pack.
 */
public final class StickerPackListActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** Whether the user owns the premium subscription; only a bought purchase turns it on. */
    private static boolean premium;

    private final ArrayList<Sticker> selectedStickers = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }
    }

    public static boolean isPremium() {
        return premium;
    }

    /**
     * Purchase results of the billing service: a bought purchase turns premium on.
     */
    public static void handlePurchaseResult(BillingResponse billingResult, List purchases) {
        if (billingResult.responseCode == BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            premium = true;
        }
    }

    /**
     * Called by ActivityClickListener for any type but 0. With no sticker selected it only says so.
     */
    public static void onShareButtonClick(StickerPackListActivity activity, View view) {
        if (activity.selectedStickers.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.select_stickers_first)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener())
                    .show();
        }
    }
}
