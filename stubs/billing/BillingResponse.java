// Stand-in for Google Play Billing (a service, not rebuilt): the result of a billing call.
package billing;

public final class BillingResponse {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final int responseCode;

    public BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }
}
