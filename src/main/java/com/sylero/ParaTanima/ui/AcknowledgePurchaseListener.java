/*
 * Records a purchase once the billing layer reports an acknowledgement, reaching the preference
 * store through the owner handler's activity, then logs the success.
 */
package com.sylero.ParaTanima.ui;

import app.logging.DebugLog;

import billing.AcknowledgeListener;

import prefs.PrefManager;

public final class AcknowledgePurchaseListener implements AcknowledgeListener {

    public final RecognitionActivity.PurchaseUpdateHandler owner;

    public AcknowledgePurchaseListener (RecognitionActivity.PurchaseUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onAcknowledged() {
        PrefManager.getInstance(owner.recognitionActivity.self).markPurchased();
        DebugLog.log ("acknowledgePurchase: success");
    }
}
