// Stand-in for Play Billing (not served): a store of its catalogue that answers unpaid (cancelled)
// unless a test's own call sets purchaseState.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.*;

public class BillingClient {
	public static final class SkuType { public static final String INAPP = "inapp"; }
	public static final class BillingResponseCode { public static final int OK = 0, USER_CANCELED = 1; }
	public interface SkuDetailsResponseListener { void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list); }
	public interface PurchasesResponseListener { void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases); }

	public static final Map<String, SkuDetails> catalogue = new HashMap<>();
	public static final List<Purchase> owned = new ArrayList<>();
	public static int purchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;

	private PurchasesUpdatedListener listener;

	public static BillingClient newBuilder(Context context) { return new BillingClient(); }
	public BillingClient setListener(PurchasesUpdatedListener l) { listener = l; return this; }
	public BillingClient enablePendingPurchases() { return this; }
	public BillingClient build() { return this; }

	private BillingResult result() { return new BillingResult(BillingResponseCode.OK); }
	/**
	 * Setup reports OK at once on the caller's thread, where the real client connects to Google
	 * Play asynchronously.
	 */
	public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(result()); }

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
		l.onSkuDetailsResponse(result(), params.value.stream().filter(catalogue::containsKey).map(catalogue::get).toList());
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		// Purchases finish at once without any store screen, where the real client shows one and
		// reports the result later.
		if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE)
			listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
		else {
			Purchase purchase = new Purchase(params.value.getSku(), purchaseState);
			owned.add(purchase);
			listener.onPurchasesUpdated(result(), List.of(purchase));
		}
		return result();
	}

	public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
		l.onQueryPurchasesResponse(result(), new ArrayList<>(owned));
	}
}
