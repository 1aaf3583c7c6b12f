// Stand-in for Google Play Billing (a service, not rebuilt): told when the connection is set up.
package billing;

public interface BillingSetupListener {
    void onSetupFinished(BillingResponse billingResult);
}
