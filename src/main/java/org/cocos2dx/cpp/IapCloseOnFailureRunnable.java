/*
 * GL-thread runnable queued when a purchase flow ends with an error result; it calls the native
 * IapClose.
 */
package org.cocos2dx.cpp;

class IapCloseOnFailureRunnable implements Runnable {
	final PurchaseUpdateListener listener;

	IapCloseOnFailureRunnable(PurchaseUpdateListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		PivotIAP.IapClose();
	}
}
