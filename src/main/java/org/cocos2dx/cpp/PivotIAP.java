/*
 * Wraps the Play Billing client for a cocos2d-x game. Init_Iap builds a fixed product catalogue
 * and connects the client; once setup succeeds it loads product details, reports owned purchases
 * and counts purchase history. Product details arrive asynchronously into ProductItemList, and
 * BuyItem_Inapp later matches a catalogue name to those details, records the entry in
 * pCurrentProduct and launches the purchase flow, whose result reaches PurchaseUpdateListener.
 * Every native call in this class is queued onto the GL thread with
 * Cocos2dxGLSurfaceView.queueEvent. The static entry points reach the instance through
 * MainActivity.InGameIap, so Init_Iap must have run before any of them is called.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PivotIAP
{
    /**
     * Null until init_billing builds it; every query and purchase method dereferences it, so none
     * of them may run before Init_Iap.
     */
    private BillingClient billingClient = null;

    /**
     * Holds the PurchaseUpdateListener passed to setListener, which is the object that receives
     * the results of launched billing flows.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Shared by every subscription acknowledgement in handlePurchase; it only logs whether the
     * result was OK.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * Set true only inside onBillingSetupFinished on an OK result, and nothing here sets it back;
     * Start_Iap_Info_Load polls it.
     */
    boolean bIsIapLoadOK = false;
    /**
     * Holds the size of the in-app purchase history once getPurchaseHistoryAsync answers, and
     * PurchaseUpdateListener adds one per completed purchase; getPurchaseHistoryCount checks it
     * against zero.
     */
    int _nPurchaseHistoryCount = 0;

    /**
     * Catalogue entry chosen by the latest BuyItem_Inapp that matched a name; its price and
     * currency are filled in just before the flow launches, and PurchaseUpdateListener and the
     * analytics maps read it later. Null until the first match.
     */
    PivotProductInfo pCurrentProduct = null;

    /**
     * One catalogue entry: type, the name the native side uses, the store product ID, and price
     * and currency filled in when a purchase starts.
     */
    public final class PivotProductInfo
    {
        /**
         * Types 1 and 2 are queried as in-app products and any other value as a subscription;
         * handlePurchase consumes type 1, acknowledges type 3 and takes no action for type 2.
         */
        int nProductType;
        /**
         * Price in whole currency units, from micros divided by 1,000,000; stays 0 until
         * BuyItem_Inapp fills it.
         */
        double dwPrice;
        String strProductName;
        String strProductID;
        String strCurrency;

        PivotProductInfo(int ntype,String name,String strID)
        {
            nProductType = ntype;
            strProductName = name;
            strProductID = strID;
            dwPrice = 0;
            strCurrency = null;
        }
    }

    /**
     * Static so the static entry points can reach the PivotIAP instance through
     * MainActivity.InGameIap; assigned in Init_Iap.
     */
    static AppActivity MainActivity;

    /**
     * Appended by each product-details callback in the order answers arrive, not catalogue order;
     * each further Start_Iap_Info_Load appends another copy of every product.
     */
    List<ProductDetails> ProductItemList;
    /**
     * Fixed catalogue from init_ItemList, searched by name in BuyItem_Inapp and by product ID
     * everywhere else.
     */
    List<PivotProductInfo> PivotProductInfoList;

    /**
     * Resolves the name to a catalogue ID, then finds the ProductDetails with that ID and launches
     * the billing flow, returning at once; the outcome arrives later in PurchaseUpdateListener. An
     * unknown name, an empty details list or no details with the ID all fall through to queuing
     * IapClose.
     */
    public void BuyItem_Inapp(String strProductName)
    {
        String strProdetID = null;
        Log.d("IAP_LOG", "### IAP _ BuyItem = In  1");
        // The loop does not break, so the last entry with this name wins; the two 500Coins entries
        // carry the same ID, so either gives the same result.
        for( PivotProductInfo ProdInfo : PivotProductInfoList)
        {
            if(ProdInfo.strProductName.compareTo(strProductName) == 0)
            {
                strProdetID = ProdInfo.strProductID;
                pCurrentProduct = ProdInfo;
            }
        }
        if(strProdetID != null)
        {
            // An empty list means no product-details answer has been stored yet.
            if (ProductItemList.size() > 0) {
                // Returns on the first details object whose ID matches, so copies appended by
                // repeated loads never launch a second flow.
                for( ProductDetails Prod : ProductItemList)
                {
                    if (Prod != null && Prod.getProductId() != null)
                    {
                        Log.d("IAP_LOG", "### IAP _ BuyItem = In  3 = " + Prod.getProductId() + " And " + strProdetID);
                        if(Prod.getProductId().compareTo(strProdetID) == 0)
                        {

                            Log.d("IAP_LOG", "### IAP _ BuyItem = In  3 = " + Prod.getSubscriptionOfferDetails());
                            Log.d("IAP_LOG", "### IAP _ BuyItem = In  3 = " + Prod.toString());
                            Log.d("IAP_LOG", "### IAP _ BuyItem = In  3 InAppType = " + pCurrentProduct.nProductType + " ###");
                            // Types 1 and 2 take price and currency from the one-time offer; any
                            // other type uses the first subscription offer.
                            if(pCurrentProduct.nProductType == 1 || pCurrentProduct.nProductType == 2)
                            {
                                pCurrentProduct.strCurrency = Prod.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                                pCurrentProduct.dwPrice = Prod.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                                // Floating division because dwPrice is a double: 1,990,000 micros
                                // gives 1.99.
                                pCurrentProduct.dwPrice = pCurrentProduct.dwPrice / 1000000;

                                ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(Prod).build());

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                                // The returned BillingResult is not examined; success or failure
                                // of the flow is reported only through PurchaseUpdateListener.
                                BillingResult responseCode = billingClient.launchBillingFlow(MainActivity,billingFlowParams);
                            }
                            else
                            {
                                // Uses the first subscription offer and, within its pricing
                                // phases, the phase whose index equals the first phase's billing
                                // cycle count: a first phase with a count of 1 selects index 1,
                                // the second phase. Load_ProductInfo picks the displayed price by
                                // the same rule.
                                pCurrentProduct.strCurrency = Prod.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(Prod.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingCycleCount()).getPriceCurrencyCode();
                                pCurrentProduct.dwPrice = Prod.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(Prod.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingCycleCount()).getPriceAmountMicros();

                                pCurrentProduct.dwPrice = pCurrentProduct.dwPrice / 1000000;

                                // Subscription flows need an offer token; the first offer is used,
                                // the same one the price above came from.
                                ImmutableList productDetailsParamsList = ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(Prod)
                                                .setOfferToken(Prod.getSubscriptionOfferDetails().get(0).getOfferToken())
                                                .build());

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                                BillingResult responseCode = billingClient.launchBillingFlow(MainActivity,billingFlowParams);
                            }

                            Log.d("IAP_LOG", "### IAP _ BuyItem = In 4");

                            // Returning here skips the IapClose queued below, leaving it to
                            // PurchaseUpdateListener once the flow ends.
                            return;
                        }
                    }
                    else
                    {
                        Log.d("IAP_LOG", "### PivotIAP.java BuyItem_Inapp Prod.getProductId() == null ###");
                    }
                }
            }
            else
            {
                // Starts another details load, but this attempt still ends with IapClose below, so
                // the purchase has to be requested again after the details arrive.
                Start_Iap_Info_Load();
            }
        }

        // Reached on every path that did not launch a flow, so the native side always hears that
        // this attempt is over.
        Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable()
        {
            @Override
            public void run() {
                IapClose();

            }
        });

        Log.d("IAP_LOG", "### IAP _ BuyItem = In  5");
    }

    /**
     * Queues sendPurchaseHistory only when the stored count is above zero; on zero nothing is
     * sent, unlike getPurchaseHistoryAsync, which sends sendPurchaseHistoryZERO.
     */
    public static void getPurchaseHistoryCount()
    {
        Log.d("IAP_LOG", " IAP _ BuyItem = In ");
        if(MainActivity.InGameIap._nPurchaseHistoryCount > 0)
        {
            Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable()
            {
                @Override
                public void run() { sendPurchaseHistory(); }
            });
        }
    }

    /**
     * Static entry point that forwards to the instance method through MainActivity.InGameIap.
     */
    public static void BuyItem(String strProductName)
    {
        Log.d("IAP_LOG", " IAP _ BuyItem = In ");
        MainActivity.InGameIap.BuyItem_Inapp(strProductName);
    }

    /**
     * Static entry point that reruns the owned-purchase queries; each match is reported through
     * sendIapInfoRestore.
     */
    public static void getRestoreList() {
        Log.d("IAP_LOG", "### IAP _ getRestoreList = In ");
        MainActivity.InGameIap.getRestoreList_Recive();
    }

    /**
     * MainActivity must be set before init_billing, which takes its application context, and the
     * catalogue must exist before billing starts, because the setup callback iterates it.
     */
    public void Init_Iap(AppActivity MainAct)
    {
        MainActivity = MainAct;
        ProductItemList = new ArrayList<ProductDetails>();
        PivotProductInfoList = new ArrayList<PivotProductInfo>();

        Log.d("IAP_LOG", " IAP _ Init  = 1 ");

        init_ItemList();

        Log.d("IAP_LOG", " IAP _ Init  = 2 ");

        init_billing();

        Log.d("IAP_LOG", " IAP _ Init  = 3 ");
    }

    /**
     * Each entry's name is what BuyItem_Inapp is called with, and its ID is what is queried from
     * the store and matched against purchases.
     */
    private void init_ItemList()
    {
        PivotProductInfo StartPackItem = new PivotProductInfo(2,"StarterPack","com.pivotgames.puzzleaquarium2.gp.starter_pack");
        PivotProductInfo DiscountStartPackItem = new PivotProductInfo(2,"DiscountStarterPack","com.pivotgames.puzzleaquarium2.gp.sale_starter");
        PivotProductInfo RemoveAds = new PivotProductInfo(2,"RemoveAds","com.pivotgames.puzzleaquarium2.gp.remove_ads");
        PivotProductInfo IAPIten_1 = new PivotProductInfo(1,"500Coins","com.pivotgames.puzzleaquarium2.gp.500_coins");
        PivotProductInfo IAPIten_1_1 = new PivotProductInfo(1,"500Coins","com.pivotgames.puzzleaquarium2.gp.500_coins");
        PivotProductInfo IAPIten_2 = new PivotProductInfo(1,"1100Coins","com.pivotgames.puzzleaquarium2.gp.1100_coins");
        PivotProductInfo IAPIten_3 = new PivotProductInfo(1,"3000Coins","com.pivotgames.puzzleaquarium2.gp.3000_coins");
        PivotProductInfo IAPIten_4 = new PivotProductInfo(1,"6500Coins","com.pivotgames.puzzleaquarium2.gp.6500_coins");
        PivotProductInfo IAPIten_5 = new PivotProductInfo(1,"22500Coins","com.pivotgames.puzzleaquarium2.gp.22500_coins");
        // Type 3 entries are loaded and bought as subscriptions.
        PivotProductInfo IAPIten_6 = new PivotProductInfo(3,"vip_normal_week","com.pivotgames.puzzleaquarium2.gp.vip_normal_week");
        PivotProductInfo IAPIten_7 = new PivotProductInfo(3,"vip_normal_month","com.pivotgames.puzzleaquarium2.gp.vip_normal_month");
        PivotProductInfo IAPIten_8 = new PivotProductInfo(3,"vip_sale_week","com.pivotgames.puzzleaquarium2.gp.vip_sale_week");
        PivotProductInfo IAPIten_9 = new PivotProductInfo(3,"vip_sale_month","com.pivotgames.puzzleaquarium2.gp.vip_sale_month");

        PivotProductInfoList.add(StartPackItem);
        PivotProductInfoList.add(DiscountStartPackItem);
        PivotProductInfoList.add(RemoveAds);
        PivotProductInfoList.add(IAPIten_1);
        PivotProductInfoList.add(IAPIten_1_1);
        PivotProductInfoList.add(IAPIten_2);
        PivotProductInfoList.add(IAPIten_3);
        PivotProductInfoList.add(IAPIten_4);
        PivotProductInfoList.add(IAPIten_5);
        PivotProductInfoList.add(IAPIten_6);
        PivotProductInfoList.add(IAPIten_7);
        PivotProductInfoList.add(IAPIten_8);
        PivotProductInfoList.add(IAPIten_9);
    }

    private void init_billing()
    {
        Log.d("IAP_LOG", "### IAP _  init_billing ###");

        // The listener keeps a reference back to this instance so it can call handlePurchase and
        // read pCurrentProduct.
        purchasesUpdatedListener = new PurchaseUpdateListener(this);

        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("IAP_LOG", "### IAP _ onAcknowledgePurchaseResponse success " + billingResult.toString() + " ###");
                } else {
                    Log.d("IAP_LOG", "### IAP _ onAcknowledgePurchaseResponse fail ###");
                }
            }
        };

        // Pending purchases are allowed, so a purchase can arrive in the PENDING state, which
        // PurchaseUpdateListener leaves unhandled.
        billingClient = BillingClient.newBuilder(MainActivity.getApplicationContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Connection is asynchronous; the setup callback, not this call, starts all loading.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = onBillingSetupFinished ###");

                    // Must be set before Start_Iap_Info_Load is called below, which would
                    // otherwise schedule a retry instead of querying.
                    bIsIapLoadOK = true;

                    // Three independent asynchronous queries whose answers can arrive in any
                    // order.
                    Start_Iap_Info_Load();
                    getRestoreList_Recive();
                    getPurchaseHistoryAsync();
                }

            }
            @Override
            public void onBillingServiceDisconnected() {

                // Only logs the disconnect.
                Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = onBillingServiceDisconnected ###");

            }
        });
    }

    /**
     * Issues one details query per catalogue entry once the client is ready; before that it
     * re-posts itself every 300 ms with no limit on the number of retries.
     */
    public void Start_Iap_Info_Load()
    {
        Log.d("IAP_LOG", "### IAP _ Start_Iap_Info_Load = " + bIsIapLoadOK);

        if(bIsIapLoadOK)
        {
            for( PivotProductInfo ProdInfo : PivotProductInfoList)
            {
                Load_ProductInfo(ProdInfo.nProductType,ProdInfo.strProductID);
            }
        }
        else
        {
            // Uses the main looper so the retry runs on the UI thread whichever thread called
            // this.
            final Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    Start_Iap_Info_Load();
                }
            }, 300);
        }
    }

    /**
     * Queries one product; types 1 and 2 as in-app and anything else as a subscription. Each
     * answer is appended to ProductItemList and, when a price is available, its ID, catalogue name
     * and formatted price are sent to native code.
     */
    private void Load_ProductInfo(int nBillingType, String strProductID)
    {
        if(nBillingType == 1 || nBillingType == 2)
        {
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(strProductID)
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build()))
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                    // Only the list is checked, not billingResult; an empty answer stores and
                    // reports nothing for this product.
                    if (productDetailsList.size() > 0 && productDetailsList.get(0) != null) {
                        ProductItemList.add(productDetailsList.get(0));

                        Log.d("IAP_LOG", "### IAP ProductItemList size : " + ProductItemList.size() + " ###");

                        // Details without a one-time formatted price are still stored for
                        // purchasing but are not reported to the native side.
                        if (productDetailsList.get(0).getProductId() != null && productDetailsList.get(0).getOneTimePurchaseOfferDetails() != null && productDetailsList.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice() != null) {

                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {


                                // Stays null if no catalogue entry has the returned ID, and is
                                // then passed as null to sendIapInfo.
                                String strProduetName = null;

                                @Override
                                public void run() {

                                    // Runs on the GL thread; the last entry with a matching ID
                                    // supplies the name.
                                    for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                        if (ProdInfo.strProductID.compareTo(productDetailsList.get(0).getProductId()) == 0) {
                                            strProduetName = ProdInfo.strProductName;
                                        }
                                    }


                                    // The formatted price is the store's display string with its
                                    // currency, so the native side gets text rather than a number.
                                    sendIapInfo(productDetailsList.get(0).getProductId(), strProduetName, productDetailsList.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice());

                                }
                            });
                        }

                    }
                }
            });
        }
        else
        {
            Log.d("PivotIAP", "### Load_ProductInfo nBillingType = " + nBillingType +", strProductID = " + strProductID +" ###");

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                    ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(strProductID)
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build()))
                            .build();

            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {

                    // Same rules as the in-app branch: billingResult is not checked and an empty
                    // list is ignored.
                    if(productDetailsList.size() > 0 && productDetailsList.get(0) != null) {

                        ProductItemList.add(productDetailsList.get(0));

                        Log.d("IAP_LOG", "### IAP ProductItemList SUBS size : " + ProductItemList.size() + " ###");

                        int i = 0;
                        int j = 0;
                        int k = 0;

                        for(i=0; i<productDetailsList.size(); i++)
                        {
                            for(j=0; j<productDetailsList.get(i).getSubscriptionOfferDetails().size(); j++)
                            {
                                for(k=0; k<productDetailsList.get(i).getSubscriptionOfferDetails().get(j).getPricingPhases().getPricingPhaseList().size(); k++)
                                {
                                }
                            }
                        }

                        // Requires offer details to exist before reporting; the price chosen below
                        // also assumes at least one offer with at least one pricing phase.
                        if (productDetailsList.get(0).getProductId() != null && productDetailsList.get(0).getSubscriptionOfferDetails() != null) {

                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {


                                String strProduetName = null;

                                @Override
                                public void run() {

                                    for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                        if (ProdInfo.strProductID.compareTo(productDetailsList.get(0).getProductId()) == 0) {
                                            strProduetName = ProdInfo.strProductName;
                                        }
                                    }


                                    // Same phase rule as BuyItem_Inapp, so the price shown matches
                                    // the one later recorded in pCurrentProduct.
                                    sendIapInfo(productDetailsList.get(0).getProductId(), strProduetName, productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(productDetailsList.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingCycleCount()).getFormattedPrice());

                                }
                            });
                        }

                    }


                }
            });
       }

    }


    /**
     * Finds the catalogue entry for the purchase's first product ID: type 1 is consumed, type 3 is
     * acknowledged when PURCHASED and not yet acknowledged, and type 2 gets no call. The state of
     * type 1 purchases is not checked here; PurchaseUpdateListener passes in only PURCHASED ones.
     */
    void handlePurchase(Purchase purchase)
    {
        if(purchase != null)
        {
            if (purchase.getProducts().size() > 0) {
                for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                    Log.d("IAP_LOG", "### IAP _ handlePurchase = In " + ProdInfo.strProductID);
                    if (ProdInfo.strProductID.compareTo(purchase.getProducts().get(0)) == 0) {
                        if (ProdInfo.nProductType == 1) {
                            // Consuming a type 1 purchase lets the same product be bought again.
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();

                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String s) {

                                    // The consume result is only logged on entry; no native call
                                    // depends on it.
                                    Log.d("IAP_LOG", "### IAP _ onConsumeResponse = In ");

                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    }

                                }
                            };

                            billingClient.consumeAsync(consumeParams, listener);
                        }
                        else if (ProdInfo.nProductType == 3) {
                            Log.d("IAP_LOG", "### IAP _ handlePurchase ProdInfo.nProductType == 3 In ");
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                Log.d("IAP_LOG", "### IAP _ handlePurchase 1 In ");
                                // Skips purchases already acknowledged, so repeated calls send no
                                // second acknowledgement.
                                if (!purchase.isAcknowledged()) {
                                    Log.d("IAP_LOG", "### IAP _ handlePurchase 2 In ");
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                                }
                            }
                        }
                        // Stops at the first matching entry, so a product ID listed twice is
                        // consumed or acknowledged only once.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes each purchase from an OK result to handlePurchase; cancelled and failed results get
     * no action, and unlike PurchaseUpdateListener it queues no native call.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            for(Purchase purchase : purchases)
            {
                handlePurchase(purchase);
            }

        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
        }
    }


    /**
     * Sends two history queries: the in-app answer sets _nPurchaseHistoryCount and reports to
     * native code, while the subscription answer is only logged.
     */
    public void getPurchaseHistoryAsync()
    {
        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchaseHistoryResponseListener()
                {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList)
                    {
                        // billingResult is not checked; only a null list counts as no history.
                        if(purchasesHistoryList != null)
                        {
                            Log.d("IAP_LOG", "### IAP _ PurchaseHistory INAPP Size = " + purchasesHistoryList.size());
                            Log.d("IAP_LOG", "### IAP _ PurchaseHistory INAPP String = " + purchasesHistoryList.toString());
                            // Replaces the count with the history size, overwriting anything
                            // PurchaseUpdateListener added before this answer.
                            _nPurchaseHistoryCount = purchasesHistoryList.size();
                            if(_nPurchaseHistoryCount > 0)
                            {
                                Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable()
                                {
                                    @Override
                                    public void run() { sendPurchaseHistory(); }
                                });
                            }
                            else
                            {
                                Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable()
                                {
                                    @Override
                                    public void run() {sendPurchaseHistoryZERO();}
                                });
                            }
                        }
                        else
                        {
                            // A null list is treated as an empty history and reported as zero.
                            _nPurchaseHistoryCount = 0;
                            Cocos2dxGLSurfaceView.getInstance().queueEvent( new Runnable()
                            {
                                @Override
                                public void run() { sendPurchaseHistoryZERO(); }
                            });
                        }
                    }
                });

        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchaseHistoryResponseListener()
                {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList)
                    {
                        if(purchasesHistoryList != null)
                        {
                            Log.d("IAP_LOG", "### IAP _ PurchaseHistory SUBS billingResult string = " + billingResult.toString());
                            Log.d("IAP_LOG","### IAP _ PurchaseHistory SUBS Size = " + purchasesHistoryList.size());
                            Log.d("IAP_LOG","### IAP _ PurchaseHistory SUBS String = " + purchasesHistoryList.toString());
                        }
                        else
                        {
                            Log.d("IAP_LOG","### IAP _ PurchaseHistory SUBS String = null");
                        }
                    }
                });
    }

    /**
     * Queries owned in-app purchases and owned subscriptions separately. Each purchase's first
     * product ID is compared with every catalogue entry, and one sendIapInfoRestore is queued per
     * matching entry, so an ID listed twice in the catalogue is reported twice.
     */
    public void getRestoreList_Recive() {

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchaseList) {

                        // billingResult is not checked; a null list simply reports nothing.
                        if (null != purchaseList) {

                            for (Purchase purchase : purchaseList) {
                                if (purchase.getProducts().size() > 0) {
                                    for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                        if (ProdInfo.strProductID.compareTo(purchase.getProducts().get(0).toString()) == 0) {

                                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                                                @Override
                                                public void run() {
                                                    sendIapInfoRestore(ProdInfo.strProductName);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }

                    }
                });

        // Same matching for subscriptions, reported through the same native call.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new PurchasesResponseListener() {
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult, List<Purchase> purchaseList) {

                        if (null != purchaseList) {

                            for (Purchase purchase : purchaseList) {
                                if (purchase.getProducts().size() > 0) {
                                    for (PivotProductInfo ProdInfo : PivotProductInfoList) {
                                        if (ProdInfo.strProductID.compareTo(purchase.getProducts().get(0).toString()) == 0) {

                                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                                                @Override
                                                public void run() {
                                                    sendIapInfoRestore(ProdInfo.strProductName);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }

                    }
                });

    }

    /**
     * Native methods implemented outside Java and bound through JNI; every caller shown queues
     * them onto the GL thread.
     */
    public static native void sendIapInfoRestore( String strProductName );

    public static native void sendPurchaseHistory();

    public static native void sendPurchaseHistoryZERO();

    /**
     * Queued on each path that ends a purchase attempt, whether or not a flow was launched.
     */
    public static native void IapClose();

    public static native void sendBuyItemInfo( String strItemName );

    /**
     * strProductName can be null when the ID has no catalogue entry.
     */
    public static native void sendIapInfo( String strProductID, String strProductName, String strPrice );


}
