/*
 * Receives the result of consuming one purchase for BillingManager. Every successful consume,
 * whatever its SKU, shows a short thank-you toast on the manager's activity. A failure only logs
 * the response code.
 */
package com.evrorex.workout.fitness.service;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeListener implements ConsumeResponseListener {

    final BillingManager manager;

    ConsumeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("HAHA", "Consumed the old purchase that hasn't already been acknowledged");
            Toast.makeText(manager.activity, "Thank you for your donate!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("HAHA", "Error consume the old purchase that hasn't already been acknowledged -> " + billingResult.getResponseCode());
        }
    }
}
