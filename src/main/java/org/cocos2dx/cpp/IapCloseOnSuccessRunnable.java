/*
 * GL-thread runnable queued after a purchase flow returns OK with purchases; it calls the native
 * IapClose.
 */
package org.cocos2dx.cpp;

class IapCloseOnSuccessRunnable implements Runnable {
	final PurchaseUpdateListener listener;

	IapCloseOnSuccessRunnable(PurchaseUpdateListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		PivotIAP.IapClose();
	}
}
