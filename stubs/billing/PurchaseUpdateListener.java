// Stand-in for Google Play Billing (a service, not rebuilt): told how a purchase ended.
package billing;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchaseUpdate(BillingResponse billingResult, List purchases);
}
