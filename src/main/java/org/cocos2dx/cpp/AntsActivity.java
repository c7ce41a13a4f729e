/*
 * Activity that stores itself in the static instance field, then creates the in-app purchase
 * helper and initializes the AppLovin ads class. getTenjinInstance and sendMail are static and
 * read that field, so they work only after onCreate has run. onPurchased reports one bought unit
 * to Tenjin, passing the purchase's JSON and signature.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.stereo7games.ants.R;
import com.tenjin.android.TenjinSDK;

import org.cocos2dx.cpp.ads.AdsAppLovinMax;

import java.io.File;

public class AntsActivity extends Activity {
	public static AntsActivity instance;
	static InApps inapp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		inapp = new InApps(this);
		AdsAppLovinMax.init();
	}

	public static TenjinSDK getTenjinInstance() {
		return TenjinSDK.getInstance(instance, instance.getString(R.string.tenjin_api_key));
	}

	void onPurchased(Purchase purchase, String productId, int price, String currency) {
		getTenjinInstance().transaction(productId, currency, 1, price, purchase.getOriginalJson(), purchase.getSignature());
	}

	public static void sendMail(String email, String subject, String text, String attachmentPath) {
		SendMail.openGmailWithAttachment(instance, email, subject, text, new File(attachmentPath));
	}
}
