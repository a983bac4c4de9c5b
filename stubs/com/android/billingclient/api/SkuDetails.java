// Stand-in for Play Billing's product details, its data in the JSON object b.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails (String productId, String type) {
        Map<String, Object> fields = new HashMap<> ();
        fields.put ("productId", productId);
        fields.put ("type", type);
        b = new JSONObject (fields);
    }
}
