// Stand-in for AppLovin MAX (ad service): a rewarded ad's reward.
package com.applovin.mediation;

public class MaxReward {
}
