// Stand-in for AppLovin MAX (not served). A load fails with an empty ad unit id, or noFill set by a test.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.*;

public class MaxRewardedAd {
	public static boolean noFill;

	private final String adUnitId;
	private MaxRewardedAdListener listener;
	private MaxAdRevenueListener revenueListener;
	private MaxAd ad;

	private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }
	public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }
	public void setListener(MaxRewardedAdListener l) { listener = l; }
	public void setRevenueListener(MaxAdRevenueListener l) { revenueListener = l; }
	public boolean isReady() { return ad != null; }

	public void loadAd() {
		if (adUnitId.isEmpty() || noFill) {
			listener.onAdLoadFailed(adUnitId, new MaxError());
			return;
		}
		ad = new MaxAd();
		listener.onAdLoaded(ad);
	}

	/**
	 * Fires every display and reward callback at once, where the real SDK reports them as a
	 * full-screen ad plays.
	 */
	public void showAd() {
		MaxAd shown = ad;
		ad = null;
		listener.onAdDisplayed(shown);
		listener.onRewardedVideoStarted(shown);
		listener.onRewardedVideoCompleted(shown);
		listener.onUserRewarded(shown, new MaxReward());
		revenueListener.onAdRevenuePaid(shown);
		listener.onAdHidden(shown);
	}
}
