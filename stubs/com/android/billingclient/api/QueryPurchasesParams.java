// Stand-in for Google Play Billing (a store): names the product type to query.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String m_ProductType;

    private QueryPurchasesParams(String productType) {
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

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(m_ProductType);
        }
    }
}
