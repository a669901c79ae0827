// Stand-in for Google Play Billing (a store): a past purchase in the store's history.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    final String m_ProductType;
    private final String m_ProductId;
    private final long m_PurchaseTime;

    PurchaseHistoryRecord(String productType, String productId, long purchaseTime) {
        m_ProductType = productType;
        m_ProductId = productId;
        m_PurchaseTime = purchaseTime;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord{productId=" + m_ProductId + ", purchaseTime=" + m_PurchaseTime + "}";
    }
}
