/*
 * Wraps the Play Billing client for in-app products and passes every outcome to a single Listener.
 * initialize must run first: it stores the activity and listener and starts the connection.
 * loadProductDetails caches details by SKU, and purchase reads that cache, so a SKU can be bought
 * only after its details have come back. Store results then arrive in onPurchasesUpdated, and
 * loadOwnedProducts reports paid purchases for restoring.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.android.billingclient.api.*;

import java.util.*;

public class BillingWrapper implements PurchasesUpdatedListener {
	public interface Listener {
		void onGotDetails(SkuDetails skuDetails);
		void onPurchased(String productId, Purchase purchase);
		void onPurchaseError();
		void onRestoreProduct(String sku, String purchaseToken);
		void onRestoreProductsFinished();
	}

	private static final int OK = BillingClient.BillingResponseCode.OK;

	private Activity activity;
	private Listener listener;
	private BillingClient billingClient;
	private final Map<String, SkuDetails> skuDetails = new HashMap<>();

	public void initialize(Activity a, Listener l) {
		activity = a;
		listener = l;
		billingClient = BillingClient.newBuilder(a).setListener(this).enablePendingPurchases().build();
		// Neither a setup result nor a disconnection is acted on here.
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult result) {
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuDetails.get(sku);
	}

	public void loadProductDetails(ArrayList<String> skus) {
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
		billingClient.querySkuDetailsAsync(params, (result, list) -> {
			// A non-OK response is dropped without telling the listener, and requested SKUs that
			// are missing from the list get no callback.
			if (result.getResponseCode() == OK)
				for (SkuDetails details : list) {
					skuDetails.put(details.getSku(), details);
					listener.onGotDetails(details);
				}
		});
	}

	public void purchase(String sku) {
		SkuDetails details = skuDetails.get(sku);
		// A SKU with no cached details fails at once, and the purchase screen never opens.
		if (details == null)
			listener.onPurchaseError();
		else // its errors come to onPurchasesUpdated
			billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
	}

	@Override
	public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
		// A cancelled or failed flow gives one error, and the purchase list is not read.
		if (result.getResponseCode() != OK) {
			listener.onPurchaseError();
			return;
		}
		for (Purchase purchase : purchases) {
			// a pending purchase is not paid yet
			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
				listener.onPurchaseError();
				continue;
			}
			// Each SKU of a paid purchase gets its own onPurchased call, all with the same
			// Purchase.
			for (String sku : purchase.getSkus())
				listener.onPurchased(sku, purchase);
		}
	}

	public void loadOwnedProducts() {
		billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
			// The result code is not checked and pending purchases are skipped;
			// onRestoreProductsFinished follows exactly once after the loop, even when nothing is
			// owned.
			for (Purchase purchase : purchases)
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
					for (String sku : purchase.getSkus())
						listener.onRestoreProduct(sku, purchase.getPurchaseToken());
			listener.onRestoreProductsFinished();
		});
	}
}
