// Stand-in for Google Play Billing (a store): a purchase that the store holds.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String m_ProductType;
    private final String m_ProductId;
    private final String m_OrderId;
    private final String m_PurchaseToken;
    boolean m_Acknowledged;

    Purchase(String productType, String productId, String orderId, String purchaseToken) {
        m_ProductType = productType;
        m_ProductId = productId;
        m_OrderId = orderId;
        m_PurchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(m_ProductId);
    }

    public String getOrderId() {
        return m_OrderId;
    }

    public String getPurchaseToken() {
        return m_PurchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return m_Acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{orderId=" + m_OrderId + ", productId=" + m_ProductId + ", acknowledged=" + m_Acknowledged + "}";
    }
}
