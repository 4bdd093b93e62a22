// Stand-in for the Play Billing 3.x Purchase (see BillingClient): a bought product as the store
// lists it.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String type;
    final String sku;
    final String token;
    final int state;
    /**
     * Set later by BillingClient.acknowledgePurchase, so a Purchase already held changes; the
     * library's Purchase is fixed once read.
     */
    boolean acknowledged;

    public Purchase(String type, String sku, String token, int state, boolean acknowledged) {
        this.type = type;
        this.sku = sku;
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public int getPurchaseState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> list;

        PurchasesResult(BillingResult result, List<Purchase> list) {
            this.result = result;
            this.list = list;
        }

        public int getResponseCode() {
            return result.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return list;
        }
    }
}
