// Stand-in for AppLovin MAX (not served).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
