// Stand-in for the C++ game (not here): shadows of the natives that record and print each callback.
package org.cocos2dx.cpp;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Game {
	public static final List<String> calls = new ArrayList<>();

	static void got(String callback, Object... args) {
		String call = callback + Arrays.toString(args);
		System.out.println("game got " + call);
		calls.add(call);
	}

	@Implements(InApps.class)
	public static class InAppsShadow {
		@Implementation protected static void nativeResultDetails(boolean success, float price, String priceText, String id, String description, String title, String currency) {
			got("nativeResultDetails", success, price, priceText, id, description, title, currency);
		}
		@Implementation protected static void nativeResultRestored(String productID, String purchaseToken) { got("nativeResultRestored", productID, purchaseToken); }
		@Implementation protected static void nativeResultRestoreFinished() { got("nativeResultRestoreFinished"); }
		@Implementation protected static void nativeResultPurchase(boolean success, String currency, int price, String productID, String orderID, String signature, String purchaseToken) {
			got("nativeResultPurchase", success, currency, price, productID, orderID, signature, purchaseToken);
		}
		@Implementation protected static void nativeResultPurchaseFailed(String productID, int responseCode, String debugMessage) {
			got("nativeResultPurchaseFailed", productID, responseCode, debugMessage);
		}
	}

	@Implements(AdsAppLovinMax.class)
	public static class AdsShadow {
		@Implementation protected static void onRewardedOpened() { got("onRewardedOpened"); }
		@Implementation protected static void onRewardedClosed() { got("onRewardedClosed"); }
		@Implementation protected static void onRewardedReward() { got("onRewardedReward"); }
		@Implementation protected static void onRewardedLoaded() { got("onRewardedLoaded"); }
		@Implementation protected static void onRewardedLoadedFailed() { got("onRewardedLoadedFailed"); }
	}
}
