package com.sylero.ParaTanima.ui;

import app.logging.DebugLog;
import app.purchase.PurchaseStorage;

import billing.AcknowledgeListener;

public final class AcknowledgePurchaseListener implements AcknowledgeListener {

    public final RecognitionActivity.PurchaseUpdateHandler owner;

    public AcknowledgePurchaseListener (RecognitionActivity.PurchaseUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onAcknowledged() {
        PurchaseStorage.getInstance(owner.recognitionActivity.self).recordPurchase();
        DebugLog.log ("acknowledgePurchase: success");
    }
}
