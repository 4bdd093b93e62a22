// Stand-in for the Play Billing 3.x AcknowledgePurchaseResponseListener (see BillingClient).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
