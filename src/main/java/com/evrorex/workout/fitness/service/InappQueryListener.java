/*
 * Stores the in-app product details that BillingManager requested in its purchaseMap, keyed by
 * SKU, so launchBillingFlow can find them. A null result, an error code or a null list leaves the
 * map unchanged, and those products then stay unavailable for purchase.
 */
package com.evrorex.workout.fitness.service;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class InappQueryListener implements SkuDetailsResponseListener {

    final BillingManager manager;

    InappQueryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult != null) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    for (SkuDetails p : list) {
                        manager.purchaseMap.put(p.getSku(), p);
                    }
                }
            }
        }
    }
}
