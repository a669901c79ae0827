// Stand-in for Google Play Billing (a store). It connects at once and answers on the main looper:
// product details come from catalog.json beside this file; the account is unpaid, so it owns
// nothing, its history is empty and a purchase flow ends USER_CANCELED, unless a test's own call
// to setNextPurchaseFlowResponse says otherwise. What an account buys is kept for the
// application's life: owned until consumed, and in the history.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Map<Context, Account> s_Accounts = new WeakHashMap<>();
    private static int s_NextPurchaseFlowResponse = BillingResponseCode.USER_CANCELED;

    private final Account m_Account;
    private final List<ProductDetails> m_Catalog = catalog();
    private final PurchasesUpdatedListener m_Listener;
    private final Handler m_Handler = new Handler(Looper.getMainLooper());

    private static final class Account {
        final List<Purchase> m_Owned = new ArrayList<>();
        final List<PurchaseHistoryRecord> m_History = new ArrayList<>();
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        synchronized (s_Accounts) {
            Account account = s_Accounts.get(context);
            if (account == null)
                s_Accounts.put(context, account = new Account());
            m_Account = account;
        }
        m_Listener = listener;
    }

    /** For tests: how the next purchase flow ends (OK buys the product); later ones end USER_CANCELED. */
    public static void setNextPurchaseFlowResponse(int responseCode) {
        s_NextPurchaseFlowResponse = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context m_Context;
        private PurchasesUpdatedListener m_Listener;

        private Builder(Context context) {
            m_Context = context.getApplicationContext();
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            m_Listener = listener;
            return this;
        }

        /**
         * Does nothing here; Play Billing's build throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks, so a null listener is accepted; Play Billing's build throws when
         * no listener is set.
         */
        public BillingClient build() {
            return new BillingClient(m_Context, m_Listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always succeeds and never calls onBillingServiceDisconnected, whereas the real
        // connection to Google Play can fail or drop.
        m_Handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.m_Products)
            for (ProductDetails details : m_Catalog)
                if (details.getProductId().equals(product.m_ProductId) && details.getProductType().equals(product.m_ProductType))
                    found.add(details);
        m_Handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * Shows no purchase screen: the outcome is whatever setNextPurchaseFlowResponse left, and the
     * returned result is OK even when that outcome is an error.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails details = params.m_Products.get(0).m_ProductDetails;
        int response = s_NextPurchaseFlowResponse;
        s_NextPurchaseFlowResponse = BillingResponseCode.USER_CANCELED;
        Log.d("BillingClient", "launchBillingFlow " + details.getProductId() + " ends " + response);
        List<Purchase> purchases = null;
        if (response == BillingResponseCode.OK) {
            String token = UUID.randomUUID().toString();
            Purchase purchase = new Purchase(details.getProductType(), details.getProductId(), "GPA." + token.substring(0, 18), token);
            synchronized (s_Accounts) {
                m_Account.m_Owned.add(purchase);
                m_Account.m_History.add(new PurchaseHistoryRecord(details.getProductType(), details.getProductId(), System.currentTimeMillis()));
            }
            purchases = Collections.singletonList(purchase);
        }
        List<Purchase> updated = purchases;
        m_Handler.post(() -> m_Listener.onPurchasesUpdated(new BillingResult(response), updated));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int response;
        synchronized (s_Accounts) {
            response = m_Account.m_Owned.remove(owned(params.m_PurchaseToken)) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        }
        Log.d("BillingClient", "consume " + params.m_PurchaseToken + " answers " + response);
        BillingResult result = new BillingResult(response);
        m_Handler.post(() -> listener.onConsumeResponse(result, params.m_PurchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int response = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (s_Accounts) {
            Purchase purchase = owned(params.m_PurchaseToken);
            if (purchase != null) {
                purchase.m_Acknowledged = true;
                response = BillingResponseCode.OK;
            }
        }
        Log.d("BillingClient", "acknowledge " + params.m_PurchaseToken + " answers " + response);
        BillingResult result = new BillingResult(response);
        m_Handler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (s_Accounts) {
            for (Purchase purchase : m_Account.m_Owned)
                if (purchase.m_ProductType.equals(params.m_ProductType))
                    owned.add(purchase);
        }
        m_Handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        synchronized (s_Accounts) {
            for (PurchaseHistoryRecord record : m_Account.m_History)
                if (record.m_ProductType.equals(params.m_ProductType))
                    history.add(record);
        }
        m_Handler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), history));
    }

    /** The owned purchase with the token, or null; the caller holds the lock. */
    private Purchase owned(String purchaseToken) {
        for (Purchase purchase : m_Account.m_Owned)
            if (purchase.getPurchaseToken().equals(purchaseToken))
                return purchase;
        return null;
    }

    private static List<ProductDetails> catalog() {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<ProductDetails> catalog = new ArrayList<>();
            for (int i = 0; i < products.length(); i++)
                catalog.add(new ProductDetails(products.getJSONObject(i)));
            return catalog;
        } catch (Exception e) {
            throw new IllegalStateException("catalog.json unreadable", e);
        }
    }
}
