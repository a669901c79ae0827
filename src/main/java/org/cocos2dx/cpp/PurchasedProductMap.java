/*
 * Describes the single purchased product inside PurchaseEventMap, copying ID, name, price and
 * currency from pCurrentProduct with quantity fixed at 1; it reads through the parent map's
 * listener.
 */
package org.cocos2dx.cpp;

import java.util.HashMap;

class PurchasedProductMap extends HashMap {
	final PurchaseEventMap parent;

	PurchasedProductMap(PurchaseEventMap parent) {
		super();
		this.parent = parent;
		put("productID", this.parent.listener.owner.pCurrentProduct.strProductID);
		put("name", this.parent.listener.owner.pCurrentProduct.strProductName);
		put("price", this.parent.listener.owner.pCurrentProduct.dwPrice);
		put("quantity", 1);
		put("currency", this.parent.listener.owner.pCurrentProduct.strCurrency);
	}
}
