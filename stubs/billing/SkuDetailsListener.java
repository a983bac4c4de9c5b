// Stand-in for Play Billing's SKU details listener.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public interface SkuDetailsListener {
    void onSkuDetailsResponse (BillingResponse billingResult, ArrayList<SkuDetails> skuDetailsList);
}
