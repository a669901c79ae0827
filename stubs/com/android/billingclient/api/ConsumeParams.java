// Stand-in for Google Play Billing (a store): names the purchase to settle.
package com.android.billingclient.api;

public final class ConsumeParams {
    final String m_PurchaseToken;

    private ConsumeParams(String purchaseToken) {
        m_PurchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String m_PurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            m_PurchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds with a null token if unset; Play Billing throws instead.
         */
        public ConsumeParams build() {
            return new ConsumeParams(m_PurchaseToken);
        }
    }
}
