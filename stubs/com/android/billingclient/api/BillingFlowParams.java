// Stand-in for Play Billing (not served).
package com.android.billingclient.api;

public class BillingFlowParams {
	SkuDetails value;

	public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
	public BillingFlowParams setSkuDetails(SkuDetails value) { this.value = value; return this; }
	public BillingFlowParams build() { return this; }
}
