// Stand-in for Google Mobile Ads (ad service): a rewarded ad's reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
