// Stand-in for the Play Billing 3.x SkuDetails (see BillingClient): a product the store offers.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
