// Stand-in for AppLovin MAX (not served).
package com.applovin.mediation;

public class MaxReward {
}
