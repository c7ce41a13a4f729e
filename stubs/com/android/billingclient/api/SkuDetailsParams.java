// Stand-in for Play Billing (not served).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	List<String> value;

	public static SkuDetailsParams newBuilder() { return new SkuDetailsParams(); }
	public SkuDetailsParams setSkusList(List<String> value) { this.value = value; return this; }
	/**
	 * Ignores the type, which the real library requires.
	 */
	public SkuDetailsParams setType(String type) { return this; }
	public SkuDetailsParams build() { return this; }
}
