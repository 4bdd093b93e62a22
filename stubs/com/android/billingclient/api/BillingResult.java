// Stand-in for the Play Billing 3.x BillingResult (see BillingClient): a response code.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;

    BillingResult(int code) {
        this.code = code;
    }

    public int getResponseCode() {
        return code;
    }
}
