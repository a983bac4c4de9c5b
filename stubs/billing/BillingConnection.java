// Stand-in for Play Billing's client: connects, answers SKU queries, runs purchase flows (unpaid unless a test approves) and acknowledges.
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingConnection {

    private static boolean approvePurchases = false;
    // purchase token -> acknowledged, as the store keeps it
    private static final Map<String, Boolean> purchases = new HashMap<>();

    private final PurchaseUpdateListener purchaseUpdateListener;

    public BillingConnection (boolean enablePendingPurchases, Context context, PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    // Only tests call this: the store then approves the purchase flows it is asked for
    public static void setApprovePurchases (boolean approve) {
        approvePurchases = approve;
    }

    public void startConnection (ConnectionListener listener) {
        // Reports success at once on the caller's thread, while Play Billing connects
        // asynchronously and may report an error.
        listener.onSetupFinished (new BillingResponse (0, ""));
    }

    public void querySkuDetails (SkuQuery query, SkuDetailsListener listener) {
        ArrayList<SkuDetails> details = new ArrayList<> ();
        for (String sku : query.skus) {
            details.add (new SkuDetails (sku, query.skuType));
        }
        listener.onSkuDetailsResponse (new BillingResponse (0, ""), details);
    }

    public void launchPurchaseFlow (Activity activity, PurchaseFlowParams params) {
        String productId = params.skuDetailsList.get (0).b.optString ("productId");
        Log.i ("BillingConnection", "purchase flow: " + productId);
        if ( !approvePurchases ) {
            purchaseUpdateListener.onPurchasesUpdated (null);
            return;
        }
        String token = UUID.randomUUID ().toString ();
        purchases.put (token, false);
        purchaseUpdateListener.onPurchasesUpdated (Collections.singletonList (new Purchase (productId, token)));
    }

    public void acknowledge (AcknowledgeParams params, AcknowledgeListener listener) {
        // An unknown token gets no callback at all, whereas Play Billing always answers an
        // acknowledge with a result.
        if ( purchases.containsKey (params.purchaseToken) ) {
            purchases.put (params.purchaseToken, true);
            listener.onAcknowledged ();
        }
    }
}
