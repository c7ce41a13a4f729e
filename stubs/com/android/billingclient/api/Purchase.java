// Stand-in for Play Billing (not served).
package com.android.billingclient.api;

import java.util.*;

public class Purchase {
	public static final class PurchaseState { public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2; }

	private final String sku, token = UUID.randomUUID().toString(), json;
	private final int state;

	Purchase(String sku, int state) {
		this.sku = sku;
		this.state = state;
		json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
	}

	public ArrayList<String> getSkus() { return new ArrayList<>(List.of(sku)); }
	public int getPurchaseState() { return state; }
	public String getPurchaseToken() { return token; }
	public String getOriginalJson() { return json; }
	/**
	 * This is a hash of the JSON, not a Play signature over it as in the real library.
	 */
	public String getSignature() { return Integer.toHexString(json.hashCode()); }
}
