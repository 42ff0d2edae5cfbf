package q1;

/**
 * Stands in for Play Billing's BillingClientStateListener.
 */
public interface f_2 {
    void onBillingSetupFinished(d_2 result);
}
