// Stand-in for Play Billing's purchases listener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    /**
     * Takes only the purchase list, while Play Billing's listener also receives a BillingResult.
     */
    void onPurchasesUpdated (List<Purchase> purchases);
}
