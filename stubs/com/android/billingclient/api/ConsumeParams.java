// Stand-in for the Play Billing 3.x ConsumeParams (see BillingClient): the purchase token it acts on.
package com.android.billingclient.api;

public class ConsumeParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) {
            params.token = token;
            return this;
        }

        /**
         * Returns even with no token set; the library's build throws then.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
