/*
 * GL-thread runnable queued when the user cancels a purchase flow; it calls the native IapClose.
 */
package org.cocos2dx.cpp;

class IapCloseOnCancelRunnable implements Runnable {
	final PurchaseUpdateListener listener;

	IapCloseOnCancelRunnable(PurchaseUpdateListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		PivotIAP.IapClose();
	}
}
