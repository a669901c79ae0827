// Stand-in for Google Play Billing (a store): names the product type to query.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    final String m_ProductType;

    private QueryPurchaseHistoryParams(String productType) {
        m_ProductType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String m_ProductType;

        public Builder setProductType(String productType) {
            m_ProductType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(m_ProductType);
        }
    }
}
