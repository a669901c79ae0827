// Stand-in for Google Play Billing (a store): a product of the store's catalog (catalog.json
// beside this file), with its one-time offer or its subscription offers.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String m_ProductId;
    private final String m_ProductType;
    private final OneTimePurchaseOfferDetails m_OneTimeOffer;
    private final List<SubscriptionOfferDetails> m_SubscriptionOffers;

    ProductDetails(JSONObject json) throws JSONException {
        m_ProductId = json.getString("productId");
        m_ProductType = json.getString("type");
        if (BillingClient.ProductType.SUBS.equals(m_ProductType)) {
            m_OneTimeOffer = null;
            m_SubscriptionOffers = new ArrayList<>();
            JSONArray offers = json.getJSONArray("offers");
            for (int i = 0; i < offers.length(); i++)
                m_SubscriptionOffers.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
        } else {
            m_OneTimeOffer = new OneTimePurchaseOfferDetails(json);
            m_SubscriptionOffers = null;
        }
    }

    public String getProductId() {
        return m_ProductId;
    }

    /**
     * Package-private here, while Play Billing's getProductType is public.
     */
    String getProductType() {
        return m_ProductType;
    }

    /** Null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return m_OneTimeOffer;
    }

    /** Null for an in-app product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return m_SubscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + m_ProductId + ", type=" + m_ProductType + "}";
    }

    /** A price as the store shows it in the US: "$4.99", or "Free". */
    static String format(long priceMicros, String currency) {
        if (priceMicros == 0)
            return "Free";
        // Always US formatting whatever the device locale, so 4990000 micros in USD gives $4.99;
        // Play Billing takes the formatted price text from the store.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        return format.format(priceMicros / 1_000_000.0);
    }

    /** A price, as the store gives it. */
    static class Price {
        private final long m_PriceMicros;
        private final String m_Currency;

        Price(JSONObject json) throws JSONException {
            m_PriceMicros = json.getLong("priceMicros");
            m_Currency = json.getString("currency");
        }

        public String getFormattedPrice() {
            return format(m_PriceMicros, m_Currency);
        }

        public long getPriceAmountMicros() {
            return m_PriceMicros;
        }

        public String getPriceCurrencyCode() {
            return m_Currency;
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
        OneTimePurchaseOfferDetails(JSONObject json) throws JSONException {
            super(json);
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String m_OfferToken;
        private final PricingPhases m_PricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            m_OfferToken = json.getString("offerToken");
            m_PricingPhases = new PricingPhases(json.getJSONArray("phases"));
        }

        public String getOfferToken() {
            return m_OfferToken;
        }

        public PricingPhases getPricingPhases() {
            return m_PricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> m_Phases = new ArrayList<>();

        PricingPhases(JSONArray json) throws JSONException {
            for (int i = 0; i < json.length(); i++)
                m_Phases.add(new PricingPhase(json.getJSONObject(i)));
        }

        public List<PricingPhase> getPricingPhaseList() {
            return m_Phases;
        }
    }

    /** One phase of a subscription offer; a billing cycle count of 0 recurs for good. */
    public static final class PricingPhase extends Price {
        private final int m_BillingCycleCount;

        PricingPhase(JSONObject json) throws JSONException {
            super(json);
            m_BillingCycleCount = json.getInt("billingCycleCount");
        }

        public int getBillingCycleCount() {
            return m_BillingCycleCount;
        }
    }
}
