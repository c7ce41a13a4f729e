/*
 * Robolectric tests that launch AntsActivity on the stubbed billing, ad and Tenjin libraries, then
 * check the game callbacks recorded in Game.calls and the Tenjin events each job produces. Those
 * stubs keep their state in static fields, so launch resets it before every test. It then
 * registers three products and requests their details. Tests clear Game.calls wherever the
 * callbacks from launch would get in the way.
 */
package org.cocos2dx.cpp;

import static com.android.billingclient.api.Purchase.PurchaseState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.*;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.tenjin.android.TenjinSDK;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.time.Duration;
import java.util.*;

// The jobs as the game starts them in the launched app; Game.calls is what the game got.
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@Before
	public void launch() {
		// Prices are in micros, so 4_990_000 is 4.99 and 990_000 is 0.99, the float prices the
		// details test expects.
		BillingClient.catalogue.put("coins", new SkuDetails("coins", "Coins", "100 coins", 4_990_000, "USD"));
		BillingClient.catalogue.put("gems", new SkuDetails("gems", "Gems", "10 gems", 990_000, "EUR"));
		BillingClient.owned.clear();
		BillingClient.purchaseState = UNSPECIFIED_STATE;
		Game.calls.clear();
		TenjinSDK.events.clear();
		Robolectric.buildActivity(AntsActivity.class).setup();
		InApps.addProduct("coins");
		InApps.addProduct("gems");
		// sword is not in the catalogue, so it never gets details and buying it fails.
		InApps.addProduct("sword");
		InApps.requestDetails();
	}

	@Test
	public void start() {
		assertNotNull(AntsActivity.inapp);
		assertEquals("onRewardedLoaded[]", Game.calls.get(0));
	}

	@Test
	public void details() {
		// Only the two catalogued products report details, in the order they were added, and sword
		// gives no callback.
		assertEquals(List.of("onRewardedLoaded[]", "nativeResultDetails[true, 4.99, 4.99 USD, coins, 100 coins, Coins, USD]",
				"nativeResultDetails[true, 0.99, 0.99 EUR, gems, 10 gems, Gems, EUR]"), Game.calls);
	}

	@Test
	public void paidPurchase() {
		Game.calls.clear();
		BillingClient.purchaseState = PURCHASED;
		InApps.requestPurchase("coins");
		Purchase paid = BillingClient.owned.get(0);
		// Prices arrive in whole units: 4.99 reaches the game as 4 and Tenjin as 4.0, and the
		// order id is empty.
		assertEquals(List.of("nativeResultPurchase[true, USD, 4, coins, , " + paid.getSignature() + ", " + paid.getPurchaseToken() + "]"), Game.calls);
		assertEquals(List.of("transaction coins USD 1x4.0 " + paid.getOriginalJson() + " " + paid.getSignature()), TenjinSDK.events);
	}

	@Test
	public void unpaidUnknownAndPendingPurchasesFail() {
		Game.calls.clear();
		// While purchaseState is still unspecified the stub cancels. Then sword has no details and
		// gems is only pending, so all three fail and Tenjin gets nothing.
		InApps.requestPurchase("coins");
		BillingClient.purchaseState = PENDING;
		InApps.requestPurchase("sword");
		InApps.requestPurchase("gems");
		assertEquals(Collections.nCopies(3, "nativeResultPurchaseFailed[, 0, ]"), Game.calls);
		assertEquals(List.of(), TenjinSDK.events);
	}

	@Test
	public void restoreGivesPaidProducts() {
		BillingClient.purchaseState = PURCHASED;
		InApps.requestPurchase("coins");
		BillingClient.purchaseState = PENDING;
		InApps.requestPurchase("gems");
		Game.calls.clear();
		// Of the paid coins purchase and the pending gems purchase, restore reports only coins,
		// then the finished callback.
		InApps.requestRestoreProducts();
		assertEquals(List.of("nativeResultRestored[coins, " + BillingClient.owned.get(0).getPurchaseToken() + "]", "nativeResultRestoreFinished[]"), Game.calls);
	}

	@Test
	public void rewardedAd() {
		Game.calls.clear();
		AdsAppLovinMax.showRewarded();
		// The stub plays the ad in one go, and the final onRewardedLoaded shows that the next ad
		// loads once the shown one closes.
		assertEquals(List.of("onRewardedOpened[]", "onRewardedReward[]", "onRewardedClosed[]", "onRewardedLoaded[]"), Game.calls);
		assertTrue(TenjinSDK.events.get(0).startsWith("adImpressionAppLovin"));
	}

	@Test
	public void failedAdLoadRetriesAfterTwoSeconds() {
		// With noFill set, the reload after showing fails. noFill is cleared before the retry,
		// which runs on the main looper after two seconds of fake time.
		MaxRewardedAd.noFill = true;
		AdsAppLovinMax.showRewarded();
		MaxRewardedAd.noFill = false;
		assertTrue(Game.calls.contains("onRewardedLoadedFailed[]"));
		assertFalse(AdsAppLovinMax.isRewardedLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(AdsAppLovinMax.isRewardedLoaded());
	}

	@Test
	public void debugView() {
		AdsAppLovinMax.debugView();
		assertTrue(AppLovinSdk.getInstance(null).debuggerShown);
	}

	private Intent mail(File attachment) {
		AntsActivity.sendMail("help@example.com", "Ants", "It crashed", attachment.getPath());
		return shadowOf(AntsActivity.instance).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void sendMail() throws Exception {
		File log = new File(AntsActivity.instance.getFilesDir(), "log.txt");
		log.createNewFile();
		Intent mail = mail(log);
		assertEquals(List.of(Intent.ACTION_SEND, "help@example.com", "Ants", "It crashed", "content://com.stereo7games.ants.provider/files/log.txt"),
				List.of(mail.getAction(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0], mail.getStringExtra(Intent.EXTRA_SUBJECT),
						mail.getStringExtra(Intent.EXTRA_TEXT), mail.getParcelableExtra(Intent.EXTRA_STREAM).toString()));
		// Without the com.google.android.gm package installed, the mail names no package; once
		// that package is installed, the mail targets it.
		assertNull(mail.getPackage());
		PackageInfo gmail = new PackageInfo();
		gmail.packageName = "com.google.android.gm";
		shadowOf(AntsActivity.instance.getPackageManager()).installPackage(gmail);
		assertEquals("com.google.android.gm", mail(log).getPackage());
	}

	@Test
	public void parameters() {
		ParamCollection params = new ParamCollection();
		// Entries are comma-separated key:value pairs. A key without a colon maps to an empty
		// string, and only the first colon splits, so the url keeps its own colon.
		params.fromString("a:1,b:2.5,c,url:http://x");
		assertEquals(Map.of("a", "1", "b", "2.5", "c", "", "url", "http://x"), params.Map());
		assertEquals(1 + 2.5f, params.Int("a") + params.Float("b"), 0);
		// An empty value reads as 0 from both Int and Float.
		assertEquals(0, params.Int("c") + params.Float("c"), 0);
	}
}
