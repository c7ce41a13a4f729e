// Stand-in for AppLovin MAX (not served). Its mediation debugger is a flag.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public interface SdkInitializationListener { void onSdkInitialized(AppLovinSdkConfiguration configuration); }

	private static final AppLovinSdk sdk = new AppLovinSdk();
	public boolean debuggerShown;

	public static AppLovinSdk getInstance(Context context) { return sdk; }
	public void setMediationProvider(String provider) { }
	/**
	 * Only sets a flag, where the real SDK opens the debugger screen.
	 */
	public void showMediationDebugger() { debuggerShown = true; }

	public static void initializeSdk(Context context, SdkInitializationListener listener) {
		listener.onSdkInitialized(new AppLovinSdkConfiguration());
	}
}
