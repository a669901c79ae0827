// Stand-in for Google Play Billing (a store): the store's answer code.
package com.android.billingclient.api;

public final class BillingResult {
    private final int m_ResponseCode;

    BillingResult(int responseCode) {
        m_ResponseCode = responseCode;
    }

    public int getResponseCode() {
        return m_ResponseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + m_ResponseCode;
    }
}
