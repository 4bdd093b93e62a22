/*
 * Connects to Google Play Billing and reports through UnlockListener whether the unlock product or
 * the productId subscription is owned. The constructor starts the connection. Once setup succeeds,
 * owned purchases are checked and the result is reported. Then details for two fixed SKUs are
 * fetched into purchaseMap by InappQueryListener and SubsQueryListener, and launchBillingFlow can
 * start a purchase only after that map is filled. New purchases arrive in onPurchasesUpdated:
 * unlock items are acknowledged through AcknowledgeListener and donations are consumed through
 * ConsumeListener, both of which read listener or activity from this object.
 */
package com.evrorex.workout.fitness.service;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Package-private so that AcknowledgeListener can report unlocks through it.
     */
    UnlockListener listener;

    private BillingClient billingClient;
    /**
     * When true, a failed setup is still reported as not unlocked. When false, the listener hears
     * nothing on failure.
     */
    private boolean reportFailures;
    /**
     * Matched as a substring of subscription SKUs, and passed as the id in most unlock reports.
     */
    private String productId;

    /**
     * Maps a SKU to its details. It is filled asynchronously by the query listeners and stays
     * empty until they answer; a later answer for the same SKU overwrites the earlier one.
     */
    Map<String, SkuDetails> purchaseMap = new HashMap<>();
    /**
     * Hosts the purchase flow, and ConsumeListener uses it for its toast.
     */
    Activity activity;

    public BillingManager(final Activity activity, UnlockListener listener, String productId, boolean reportFailures) {
        this.activity = activity;
        this.listener = listener;
        this.reportFailures = reportFailures;
        this.productId = productId;
        initBillingClient();
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Acknowledges by purchase token. The result comes back to AcknowledgeListener.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(this, purchase));
    }

    private void consumePurchases(List<Purchase> list) {
        // Each purchase gets its own async consume call and its own ConsumeListener.
        for (Purchase p : list) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, new ConsumeListener(this));
        }
    }

    /**
     * @return true if an acknowledged unlock product or subscription is owned;
     * the other owned purchases are consumed on the way
     */
    private boolean isUnlocked() {
        // In-app purchases are checked first. An acknowledged SKU containing unlock returns true
        // at once, and the rest of the list is not visited.
        Purchase.PurchasesResult pr1 = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (pr1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> list = pr1.getPurchasesList();
            if (list != null) {
                for (Purchase p : list) {
                    if (p.getSku().contains("unlock") && p.isAcknowledged()) {
                        return true;
                    }
                    // A purchase that did not return true is consumed when its SKU contains donate
                    // or it is no longer pending. Pending purchases are left alone.
                    if (p.getSku().contains("donate") || p.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        consumePurchases(Collections.singletonList(p));
                    }
                }
            }
        }
        // Subscriptions are checked next, matched to productId by substring. A non-pending
        // subscription that does not return true is passed to consumePurchases.
        pr1 = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (pr1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> list = pr1.getPurchasesList();
            if (list != null) {
                for (Purchase p : list) {
                    if (p.getSku().contains(productId) && p.isAcknowledged()) {
                        return true;
                    }
                    if (p.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        consumePurchases(Collections.singletonList(p));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Requests details for the same two SKUs both as in-app products and as subscriptions. Each
     * query returns only products of its type, and both listeners write into purchaseMap.
     */
    private void queryPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("hazard.unlock.all");
        skuList.add("pro.donate");
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new InappQueryListener(this));
        params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, new SubsQueryListener(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // The ownership check runs before the details query, so the listener gets its first
            // answer without waiting for product details.
            boolean unlocked = isUnlocked();
            listener.onUnlockChanged(productId, unlocked);
            queryPurchases();
        } else if (reportFailures) {
            listener.onUnlockChanged(productId, false);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult == null) return;
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // Only SKUs containing hazard.unlock.all or donate are handled; all others are
                // ignored.
                if (list != null) for (final Purchase p : list) {
                    if (p.getSku().contains("hazard.unlock.all")) {
                        // A purchase that is not yet PURCHASED is only logged here.
                        if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            Log.d("HAHA", "Purchase not completed yet " + p.getPurchaseState());
                        } else if (!p.isAcknowledged()) {
                            // Acknowledge purchase
                            acknowledgePurchase(p);
                        } else {
                            // An acknowledged purchase can be reported at once. An unacknowledged
                            // one is reported later by AcknowledgeListener, once acknowledging
                            // succeeds.
                            listener.onUnlockChanged(productId, true);
                        }
                    } else if (p.getSku().contains("donate")) {
                        consumePurchases(Collections.singletonList(p));
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // Handle an error caused by a user cancelling the purchase flow.
                Log.e("HAHA", "Canceled");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // For an item already owned, the full ownership check runs again to report the
                // current state.
                boolean unlocked = isUnlocked();
                listener.onUnlockChanged(productId, unlocked);
                break;
            default:
                Log.d("HAHA", "onPurchasesUpdated" + billingResult.getResponseCode());
        }
    }

    public void launchBillingFlow(String skuId) {
        // Does nothing when details for the SKU have not loaded yet or their query failed.
        SkuDetails skuDetails = purchaseMap.get(skuId);
        if (skuDetails != null) {

            BillingFlowParams billingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(activity, billingParams);
        }
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    public void initBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        // The billing library requires pending purchases to be enabled before build().
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        // The connection result arrives in onBillingSetupFinished on this object.
        startConnection();
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    private void startConnection() {
        billingClient.startConnection(this);
    }

    public interface UnlockListener {
        /**
         * isUnlock carries the current ownership state for the given id.
         */
        void onUnlockChanged(String purchase_id, boolean isUnlock);
    }
}
