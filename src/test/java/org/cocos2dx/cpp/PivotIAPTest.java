/*
 * Exercises the in-app purchase code against the BillingClient on the test classpath, checking the
 * calls it reports and the lines logged under the BillingClient and Airbridge tags. initIap
 * launches the activity, runs the purchase init and drains the main looper. buy clears the
 * recorded calls, sets how the next purchase flow ends, buys and drains again, so its list holds
 * only that purchase's calls. Purchases stay owned and in the history for the rest of a test, so
 * later steps see earlier buys.
 */
package org.cocos2dx.cpp;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PivotIAPTest extends NativeCalls
{
    /**
     * Prefix of the store product ids: the test expects ID + "1100_coins" for the product the game
     * calls 1100Coins.
     */
    private static final String ID = "com.pivotgames.puzzleaquarium2.gp.";

    private static AppActivity initIap()
    {
        AppActivity activity = launch();
        MyJniHelper.fnPivotIAPInit();
        // That BillingClient posts every answer to the main looper, so nothing reaches the
        // callbacks until idle() drains it.
        idle();
        return activity;
    }

    /** Buys the product with the store's answer to the purchase flow, and returns the calls it made. */
    private static List<String> buy(String strProductName, int nResponse)
    {
        clear();
        // The setting covers one flow only; the BillingClient puts it back to USER_CANCELED as
        // soon as a flow reads it.
        BillingClient.setNextPurchaseFlowResponse(nResponse);
        PivotIAP.BuyItem(strProductName);
        idle();
        return calls();
    }

    @Test
    public void initSendsThePriceOfEachKnownProductAndTheEmptyHistory()
    {
        initIap();
        List<String> calls = calls();
        assertEquals(13, calls.stream().filter(call -> call.startsWith("sendIapInfo(")).count());
        assertTrue(calls.contains("sendIapInfo(" + ID + "500_coins, 500Coins, $0.99)"));
        assertTrue(calls.contains("sendIapInfo(" + ID + "remove_ads, RemoveAds, $3.99)"));
        assertTrue(calls.contains("sendIapInfo(" + ID + "vip_normal_week, vip_normal_week, $2.99)"));
        assertTrue(calls.contains("sendIapInfo(" + ID + "vip_sale_month, vip_sale_month, $4.99)"));
        assertTrue(calls.contains("sendPurchaseHistoryZERO()"));
        assertFalse(calls.contains("sendPurchaseHistory()"));
    }

    @Test
    public void buyingCoinsConsumesThemTracksTheOrderAndRaisesTheHistory()
    {
        initIap();
        PivotIAP.getPurchaseHistoryCount();
        idle();
        assertFalse(calls().contains("sendPurchaseHistory()"));

        assertEquals(Arrays.asList("sendBuyItemInfo(1100Coins)", "IapClose()"), buy("1100Coins", BillingClient.BillingResponseCode.OK));
        // Answer 0 is OK, which shows the coin purchase was consumed and not only acknowledged.
        assertTrue(logs("BillingClient").stream().anyMatch(log -> log.startsWith("consume ") && log.endsWith(" answers 0")));
        String order = logs("Airbridge").get(0);
        for (String part : Arrays.asList("trackEvent airbridge.ecommerce.order.completed", "value=1.99", "currency=USD", "productID=" + ID + "1100_coins", "name=1100Coins"))
            assertTrue(order, order.contains(part));

        PivotIAP.getPurchaseHistoryCount();
        idle();
        // Calls were not cleared after buy, so indices 0 and 1 still hold sendBuyItemInfo and
        // IapClose, and index 2 is the history report.
        assertEquals(Collections.singletonList("sendPurchaseHistory()"), calls().subList(2, 3));
        MyJniHelper.fnPivotIAPInit();
        idle();
        // A second init, after the history gained a record, also reports sendPurchaseHistory;
        // subList(3, ...) skips the calls made before it.
        assertTrue(calls().subList(3, calls().size()).contains("sendPurchaseHistory()"));
    }

    @Test
    public void debugBuildDoesNotTrackTheOrder()
    {
        AppActivity activity = initIap();
        // Set after init and before the buy, so the check relies on the version being read when
        // the order would be tracked.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        assertEquals(Arrays.asList("sendBuyItemInfo(500Coins)", "IapClose()"), buy("500Coins", BillingClient.BillingResponseCode.OK));
        assertTrue(logs("Airbridge").isEmpty());
    }

    @Test
    public void subscriptionIsAcknowledgedAndRestored()
    {
        initIap();
        clear();
        PivotIAP.getRestoreList();
        idle();
        assertTrue(calls().isEmpty());

        assertEquals(Arrays.asList("sendBuyItemInfo(vip_normal_week)", "IapClose()"), buy("vip_normal_week", BillingClient.BillingResponseCode.OK));
        // A subscription is acknowledged rather than consumed, so it stays owned for the restore
        // below.
        assertTrue(logs("BillingClient").stream().anyMatch(log -> log.startsWith("acknowledge ") && log.endsWith(" answers 0")));
        // A coin purchase alongside shows that restore reports only the subscription and not the
        // consumed coins.
        buy("500Coins", BillingClient.BillingResponseCode.OK);
        clear();
        PivotIAP.getRestoreList();
        idle();
        assertEquals(Collections.singletonList("sendIapInfoRestore(vip_normal_week)"), calls());
    }

    @Test
    public void buyEndsWithIapCloseWhenCanceledFailedUnknownOrNotLoaded()
    {
        initIap();
        assertEquals(Collections.singletonList("IapClose()"), buy("3000Coins", BillingClient.BillingResponseCode.USER_CANCELED));
        assertEquals(Collections.singletonList("IapClose()"), buy("3000Coins", BillingClient.BillingResponseCode.ERROR));
        assertEquals(Collections.singletonList("IapClose()"), buy("NoSuchItem", BillingClient.BillingResponseCode.OK));
        // Puts the default back by hand in case the unknown product left the OK unread, so it
        // cannot carry into the next buy.
        BillingClient.setNextPurchaseFlowResponse(BillingClient.BillingResponseCode.USER_CANCELED);

        // No idle() follows this init, so its answers are still queued when BuyItem runs; the buy
        // must close at once without launching a flow.
        MyJniHelper.fnPivotIAPInit();
        clear();
        PivotIAP.BuyItem("3000Coins");
        idle();
        assertEquals("IapClose()", calls().get(0));
        assertFalse(logs("BillingClient").stream().anyMatch(log -> log.startsWith("launchBillingFlow")));
    }
}
