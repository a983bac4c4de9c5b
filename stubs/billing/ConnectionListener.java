// Stand-in for Play Billing's connection state listener.
package billing;

public interface ConnectionListener {
    void onSetupFinished (BillingResponse billingResult);

    void onDisconnected ();
}
