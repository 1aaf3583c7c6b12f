// Stand-in for Google Play Billing (a service, not rebuilt): it answers unpaid; only a test's own call pays.
package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final List<String> owned = new ArrayList<>();
    private static boolean paid;

    private final PurchaseUpdateListener purchaseListener;

    public BillingClient(PurchaseUpdateListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /** For tests only: whether the next purchases are paid. */
    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
        if (!paid) {
            owned.clear();
        }
    }

    public void startConnection(BillingSetupListener listener) {
        listener.onSetupFinished(new BillingResponse(BillingResponse.OK));
    }

    /** Ends the purchase flow: bought when paid, canceled otherwise. */
    public void launchPurchase(Activity activity, String productId) {
        if (paid) {
            owned.add(productId);
            purchaseListener.onPurchaseUpdate(new BillingResponse(BillingResponse.OK), Collections.singletonList(productId));
        } else {
            purchaseListener.onPurchaseUpdate(new BillingResponse(BillingResponse.USER_CANCELED), Collections.emptyList());
        }
    }

    /** The products bought so far. */
    public List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }
}
