// Stand-in for AppLovin MAX (not served).
package com.applovin.mediation;

public interface MaxRewardedAdListener {
	void onRewardedVideoStarted(MaxAd ad);
	void onRewardedVideoCompleted(MaxAd ad);
	void onUserRewarded(MaxAd ad, MaxReward reward);
	void onAdLoaded(MaxAd ad);
	void onAdLoadFailed(String adUnitId, MaxError error);
	void onAdDisplayFailed(MaxAd ad, MaxError error);
	void onAdDisplayed(MaxAd ad);
	void onAdClicked(MaxAd ad);
	void onAdHidden(MaxAd ad);
}
