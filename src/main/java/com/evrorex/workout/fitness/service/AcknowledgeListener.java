/*
 * Handles the Play Billing answer for acknowledging one purchase that BillingManager sent. On
 * success it reports that purchase's own SKU as unlocked through the manager's UnlockListener. On
 * any other response code it only logs the code, and no unlock is reported.
 */
package com.evrorex.workout.fitness.service;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    final BillingManager manager;
    final Purchase purchase;

    AcknowledgeListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            manager.listener.onUnlockChanged(purchase.getSku(), true);
        } else {
            Log.e("HAHA", "acknowledgeNonConsumablePurchasesAsync " + billingResult.getResponseCode());
        }
    }
}
