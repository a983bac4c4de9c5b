// Stand-in for Play Billing's SKU details query.
package billing;

import java.util.ArrayList;

public class SkuQuery {
    final ArrayList<String> skus;
    final String skuType;

    SkuQuery (ArrayList<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    public static class Builder {
        public ArrayList<String> skus;
        public String skuType;

        /**
         * Builds with skus or skuType null, where Play Billing's builder throws
         * IllegalArgumentException.
         */
        public SkuQuery build () {
            return new SkuQuery (skus, skuType);
        }
    }
}
