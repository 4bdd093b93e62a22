// Stand-in for Google Play Billing Library 3.x (com.android.billingclient), which this build
// cannot have: a store where nothing is paid. It connects at once, lists the asked products,
// holds no owned purchase (only a test's own call to addOwnedPurchase adds one) and answers every
// purchase flow as cancelled, since no payment can be made here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    /**
     * Static: shared by every client and test until clearOwnedPurchases.
     */
    private static final List<Purchase> owned = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the only way a purchase comes to be owned. */
    public static void addOwnedPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    public static void clearOwnedPurchases() {
        owned.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers synchronously; the library's setup callback comes later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned) if (p.type.equals(skuType)) list.add(p);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), list);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails(sku));
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /**
     * The library returns OK on showing the purchase screen and reports the outcome later; here
     * the cancel reaches the listener before this returns.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase p : owned) if (p.token.equals(params.token)) p.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (int i = owned.size() - 1; i >= 0; i--) if (owned.get(i).token.equals(params.token)) owned.remove(i);
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.token);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases, which the library's build requires.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
