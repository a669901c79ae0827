/*
 * Builds the attributes of the Airbridge order-completed event from owner.pCurrentProduct: price,
 * currency, a purchase flag and a one-item product list.
 */
package org.cocos2dx.cpp;

import java.util.Arrays;
import java.util.HashMap;

class PurchaseEventMap extends HashMap {

	final PurchaseUpdateListener listener;
	PurchaseEventMap(PurchaseUpdateListener listener) {
		super();
		this.listener = listener;
		put("value", this.listener.owner.pCurrentProduct.dwPrice);
		put("currency", this.listener.owner.pCurrentProduct.strCurrency);
		put("inAppPurchased", true);
		// PurchasedProductMap reads through this map's listener, so the listener must be assigned
		// before this line.
		put("products", Arrays.asList(new PurchasedProductMap(this)));
	}
}
