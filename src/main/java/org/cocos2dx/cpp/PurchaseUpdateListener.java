/*
 * Receives the results of billing flows, since PivotIAP registers it on the client, and turns them
 * into native calls and an analytics event. Each PURCHASED purchase with a Google Play order ID
 * goes to owner.handlePurchase, is counted, reported with the current product's name and tracked
 * through Airbridge from owner.pCurrentProduct. Each result queues exactly one IapClose runnable:
 * after the loop on an OK result with purchases, on user cancel, or otherwise.
 */
package org.cocos2dx.cpp;

import android.content.pm.PackageManager;
import android.util.Log;

import co.ab180.airbridge.Airbridge;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class PurchaseUpdateListener implements PurchasesUpdatedListener {
	final PivotIAP owner;

	PurchaseUpdateListener(PivotIAP owner) {
		this.owner = owner;
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

		Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated_1 = " + billingResult.toString());
		Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated_2 = " + purchases);

		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = BillingClient.BillingResponseCode.OK");
			for (Purchase purchase : purchases) {
				if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {
					Log.d("IAP_LOG", " IAP _ onPurchasesUpdated = " + purchase.getOrderId());
					// Only Google Play order ids are handled
					if(purchase.getOrderId().indexOf("GPA.") == 0) {
						owner.handlePurchase(purchase);

						// Keeps the count checked by getPurchaseHistoryCount up to date without a
						// new history query.
						owner._nPurchaseHistoryCount++;

						// The runnable reads owner.pCurrentProduct when it runs, so it reports the
						// product chosen by the last BuyItem_Inapp rather than the purchase's own
						// product ID.
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new BuyItemInfoRunnable(this));

						// The event is skipped when no product was ever chosen, since both event
						// maps read pCurrentProduct.
						if (owner.pCurrentProduct != null) {

							int nPartVersion = 0;

							try {
								nPartVersion = owner.MainActivity.getPackageManager().getPackageInfo(owner.MainActivity.getPackageName(), 0).versionCode;

								// Even version codes are debug builds and are not tracked
								if (nPartVersion % 2 == 0) {
									Log.d("jni", "### SendSingular = Version Check =  Debug");
								} else {
									Airbridge.trackEvent("airbridge.ecommerce.order.completed", new PurchaseEventMap(this));
								}

							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// Pending and unspecified purchases get no handling here.
					if (Purchase.PurchaseState.PENDING == purchase.getPurchaseState()) {
					}
					else if(Purchase.PurchaseState.UNSPECIFIED_STATE == purchase.getPurchaseState()){
					}

				}
			}

			// Queued once after the loop, so a batch of purchases closes only once; an OK result
			// with null purchases falls to the final branch instead.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new IapCloseOnSuccessRunnable(this));

		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = BillingClient.BillingResponseCode.USER_CANCELED");
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new IapCloseOnCancelRunnable(this));
		} else {
			Log.d("IAP_LOG", "### IAP _ onPurchasesUpdated = " + billingResult.toString());
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new IapCloseOnFailureRunnable(this));
		}

	}
}
