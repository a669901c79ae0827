// Stand-in for Google Play Billing (a store): the products whose details are asked for.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> m_Products;

    private QueryProductDetailsParams(List<Product> products) {
        m_Products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> m_Products;

        public Builder setProductList(List<Product> products) {
            m_Products = products;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(m_Products);
        }
    }

    public static final class Product {
        final String m_ProductId;
        final String m_ProductType;

        private Product(String productId, String productType) {
            m_ProductId = productId;
            m_ProductType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String m_ProductId;
            private String m_ProductType;

            public Builder setProductId(String productId) {
                m_ProductId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                m_ProductType = productType;
                return this;
            }

            public Product build() {
                return new Product(m_ProductId, m_ProductType);
            }
        }
    }
}
