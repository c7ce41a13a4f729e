/*
 * Bridges a BillingWrapper to native code. The constructor builds the shared wrapper and registers
 * this instance as its listener. The static request methods forward product ids, purchases and
 * restores to the wrapper, and the listener callbacks pass each result on through the native
 * methods. The wrapper and product list are static, so the constructor must run before addProduct
 * or requestRestoreProducts, which otherwise dereference null.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class InApps implements BillingWrapper.Listener {
	private static BillingWrapper billingWrapper;
	private static List<String> subscribes = new ArrayList<String>();
	private static ArrayList<String> products;
	private String productId;
	private boolean waitPurchaseResult = false;

	InApps(Activity a) {
		// Replacing the static list means a second construction drops any ids added earlier.
		products = new ArrayList<>();
		billingWrapper = new BillingWrapper();
		billingWrapper.initialize(a,this);
	}

	static InApps getSelf() {
		return AntsActivity.inapp;
	}

	// Looks up the last requested product, not the argument
	private String getCurrency(String prodID)
	{
	    String result  = "";
        SkuDetails details = billingWrapper.getSkuDetails(productId);
        if (details!= null)
            result = details.getPriceCurrencyCode();
        return result;
    }

    // Looks up the last requested product, not the argument
    private int getPrice(String prodID)
    {
        int result = 0;
        SkuDetails details = billingWrapper.getSkuDetails(productId);
        // Dividing the micros drops the fraction: 1,990,000 micros gives 1.99, which is truncated
        // to 1.
        if (details != null)
            result = (int)(details.getPriceAmountMicros()/1e6);
        return result;
    }

	public boolean requestRestoreProduct(String productID) {
		// Owned products arrive later through onRestoreProduct and onRestoreProductsFinished, so
		// the false return carries no result.
		billingWrapper.loadOwnedProducts();
		return false;
	}

	public static void addProduct(String s) {
		products.add(s);
	}

	private static void _requestDetails(ArrayList<String> products) {
		billingWrapper.loadProductDetails(products);
	}

	public static void requestDetails() {
		try {
			_requestDetails(products);
		} catch (Exception e) {
			Log.d("InApps", e.toString());
			// On failure the queued ids are dropped, so they must be added again before the next
			// request.
			products.clear();
		}
	}

	public static void requestConsume(String productID) {

	}

	public static void requestPurchase(String productID) {
		getSelf().waitPurchaseResult = true;
		// Remembered for getCurrency and getPrice, which read this field after the purchase
		// callback arrives.
		getSelf().productId = productID;
		if (billingWrapper != null)
			billingWrapper.purchase(productID);
	}

	public static void requestRestoreProducts() {
		billingWrapper.loadOwnedProducts();
	}


	@Override
	public void onGotDetails(SkuDetails skuDetails) {
		// The price is passed both as a float (1,990,000 micros gives 1.99) and as the store's
		// formatted text.
		nativeResultDetails(true,
							skuDetails.getPriceAmountMicros() / 1000000f,
							skuDetails.getPrice(),
							skuDetails.getSku(),
							skuDetails.getDescription(),
							skuDetails.getTitle(),
							skuDetails.getPriceCurrencyCode()
		);
	}

	@Override
	public void onPurchased(String productId, Purchase purchase) {
        SkuDetails skuDetails = billingWrapper.getSkuDetails(productId);
		// Details come from the wrapper's cache for the purchased id, and the order id argument is
		// sent empty.
		nativeResultPurchase(true,
                             skuDetails.getPriceCurrencyCode(),
                             (int)(skuDetails.getPriceAmountMicros() / 1000000f),
                             productId,
							 "",
							 purchase.getSignature(),
							 purchase.getPurchaseToken()
		);

		String currency = getCurrency(productId);
		int price = getPrice(productId);

        // Price and currency here come from getCurrency and getPrice, so they can differ from the
        // values sent to native code when the purchased id is not the last requested one.
        AntsActivity.instance.onPurchased(purchase, productId, price, currency);
    }

	@Override
	public void onPurchaseError() {
 		// No product id or response code reaches this callback, so native code receives an empty
 		// id and a zero code.
 		nativeResultPurchaseFailed("",0,"");

	}

	@Override
	public void onRestoreProduct(String sku, String purchaseToken) {
		nativeResultRestored(sku, purchaseToken);
	}

	@Override
	public void onRestoreProductsFinished() {
		nativeResultRestoreFinished();
	}

	public native static void nativeResultDetailsFinished(boolean success);
	public native static void nativeResultDetails(boolean success, float price, String priceText, String id, String description, String title, String currency);
	public native static void nativeResultRestored(String productID, String purchaseToken);
	public native static void nativeResultRestoreFinished();
	public native static void nativeResultPurchase(boolean success, String currency, int price, String productID, String orderID, String signature, String purchaseToken);
	public native static void nativeResultPurchaseFailed(String productID,int responseCode, String debugMessage);
}
