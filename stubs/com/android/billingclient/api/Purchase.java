// Stand-in for Play Billing's purchase, its data in the JSON object c.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase (String productId, String purchaseToken) {
        Map<String, Object> fields = new HashMap<> ();
        fields.put ("productId", productId);
        fields.put ("purchaseToken", purchaseToken);
        fields.put ("acknowledged", false);
        c = new JSONObject (fields);
    }
}
