package org.cocos2dx.cpp.ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.stereo7games.ants.R;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AntsActivity;

/**
 * All state is static. init must run after AntsActivity.instance is set. rewardedAd stays null
 * until the SDK has finished initializing.
 */
public class AdsAppLovinMax {
	private static AntsActivity app;

    private static MaxRewardedAd rewardedAd;
    private static String rewardedAdUnit;

    private static native void onRewardedOpened();
    private static native void onRewardedClosed();
    private static native void onRewardedReward();
    private static native void onRewardedLoaded();
    private static native void onRewardedLoadedFailed();

	public static void init() {
		app = AntsActivity.instance;

        // The ad unit id is read here because createRewardedAd uses it later, inside the SDK
        // callback.
        rewardedAdUnit = AntsActivity.instance.getString(R.string.applovin_rewarded);

        AdSettings.addTestDevice("TEST_DEVICE_HASH");

        ///  инициализация аппловин
        AppLovinSdk.getInstance(app).setMediationProvider("max");
        AppLovinSdk.initializeSdk(app, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                createInterstitialAd();
                // The rewarded ad is only created once the SDK is ready, so loading cannot start
                // before this point.
                createRewardedAd();
            }
        });
	}

	private static void createInterstitialAd() {

    }

    private static void createRewardedAd() {

        rewardedAd = MaxRewardedAd.getInstance( rewardedAdUnit, app);
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                // Ad revenue paid. Use this callback to track user revenue.
                AntsActivity.getTenjinInstance().eventAdImpressionAppLovin( ad);
            }
        });
        // The listener is attached before the first loadAd so the result of that load reaches
        // native code.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            /**
             * This method is invoked when a rewarded video ad begins playing.
             */
            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {
                onRewardedOpened();
            }

            /**
             * This method is invoked when a rewarded video ad has finished playing.
             */
            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
            }

            /**
             * This method is invoked when a rewarded video ad is completed and the user should be rewarded.
             */
            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                onRewardedReward();
            }

            /** AppLovin rewarded ads callbacks **/

            /**
             * This method is invoked when a rewarded video has been loaded and is ready to be shown.
             */
            @Override
            public void onAdLoaded(final MaxAd ad) {
                onRewardedLoaded();
            }

            /**
             * This method is invoked when a rewarded video fails to load for display.
             */
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Native code is told about each failure. A new load is then scheduled after 2
                // seconds, with no retry limit.
                onRewardedLoadedFailed();
                // Retry loading after a delay
                long delayMillis = TimeUnit.SECONDS.toMillis(2);
                // Handler() binds to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                                rewardedAd.loadAd();
                    }
                }, delayMillis);
            }



            /**
             * This method is invoked when a rewarded video fails to be displayed.
             */
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }

            /**
             * This method is invoked when a rewarded video has been displayed on the screen.
             */
            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // The next ad is loaded right after closing so isRewardedLoaded can return true
                // again.
                onRewardedClosed();
                rewardedAd.loadAd();
            }
        });


        // Load the first ad
        rewardedAd.loadAd();
    }

    public static boolean isRewardedLoaded() {
        // Returns false until the SDK callback has created the ad.
        return rewardedAd != null ? rewardedAd.isReady() : false;
	}

	public static boolean isInterstitialLoaded() {
		return false;
	}

	public void onPause() {
	}
	
	public void onResume() {
	}
	
	public void onDestroy() {
	}

	public static void loadRewarded() {
        // Calling this before SDK initialization throws NullPointerException, because rewardedAd
        // is still null.
        rewardedAd.loadAd();
	}

	public static void showInterstitial() {
	}
	
	public static void showRewarded() {
	    // The ad is shown on the UI thread. If no ad is ready, nothing is shown and native code
	    // gets no callback.
	    app.runOnUiThread(new Runnable() {
			public void run() {
		        try {
                    if ( rewardedAd.isReady() )
                        rewardedAd.showAd();
                } catch (IllegalStateException e) {
		        }
				
			}
	    });
	}

    public static void debugView() {
        AppLovinSdk.getInstance(app).showMediationDebugger();
    }
}
