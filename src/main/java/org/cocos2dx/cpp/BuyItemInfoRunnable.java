/*
 * Runnable queued onto the GL thread that passes the name in owner.pCurrentProduct to the native
 * sendBuyItemInfo.
 */
package org.cocos2dx.cpp;

class BuyItemInfoRunnable implements Runnable {
	final PurchaseUpdateListener listener;

	BuyItemInfoRunnable(PurchaseUpdateListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		PivotIAP.sendBuyItemInfo(this.listener.owner.pCurrentProduct.strProductName);
	}
}
