// Stand-in for Play Billing's purchase flow parameters.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class PurchaseFlowParams {
    final ArrayList<SkuDetails> skuDetailsList;

    PurchaseFlowParams (ArrayList<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
    }

    public static class Builder {
        public ArrayList<SkuDetails> skuDetailsList;

        /**
         * Builds from a null or empty list unchecked, where Play Billing's builder throws
         * IllegalArgumentException.
         */
        public PurchaseFlowParams build () {
            return new PurchaseFlowParams (skuDetailsList);
        }
    }
}
