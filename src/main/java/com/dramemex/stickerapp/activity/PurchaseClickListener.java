/*
 * Routes clicks on purchase screen views to one of two static handlers on PurchaseActivity, chosen
 * by an integer code fixed at construction. Code 0 selects the primary handler, and every other
 * code selects the secondary one.
 */
package com.dramemex.stickerapp.activity;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {

    public final int type;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        PurchaseActivity activity = this.activity;

        switch (type) {
            case 0:
                PurchaseActivity.handlePrimaryClick(activity, v);
                break;
            default:
                PurchaseActivity.handleSecondaryClick(activity, v);
                break;
        }
    }
}
