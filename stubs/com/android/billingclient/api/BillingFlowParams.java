// Stand-in for Google Play Billing (a store): what a purchase flow is to sell.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> m_Products;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        m_Products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> m_Products;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            m_Products = products;
            return this;
        }

        /**
         * Builds without checks; Play Billing's build throws when no product list is given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(m_Products);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails m_ProductDetails;
        final String m_OfferToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            m_ProductDetails = productDetails;
            m_OfferToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails m_ProductDetails;
            private String m_OfferToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                m_ProductDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                m_OfferToken = offerToken;
                return this;
            }

            /**
             * Accepts a subscription with no offer token, which Play Billing's build rejects.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(m_ProductDetails, m_OfferToken);
            }
        }
    }
}
