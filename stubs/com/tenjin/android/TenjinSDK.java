// Stand-in for the Tenjin SDK (not served): it keeps and prints each event it is sent.
package com.tenjin.android;

import android.content.Context;

import com.applovin.mediation.MaxAd;

import java.util.ArrayList;
import java.util.List;

public class TenjinSDK {
	public static final List<String> events = new ArrayList<>();

	public static TenjinSDK getInstance(Context context, String apiKey) { return new TenjinSDK(); }
	public void eventAdImpressionAppLovin(MaxAd ad) { send("adImpressionAppLovin " + ad); }

	public void transaction(String productId, String currencyCode, int quantity, double unitPrice, String purchaseData, String dataSignature) {
		send("transaction " + productId + " " + currencyCode + " " + quantity + "x" + unitPrice + " " + purchaseData + " " + dataSignature);
	}

	/**
	 * Nothing reaches Tenjin's servers, unlike the real SDK, which sends each event there.
	 */
	private void send(String event) {
		System.out.println("Tenjin got " + event);
		events.add(event);
	}
}
