package c1;

import org.cocos2dx.cpp.R;

/**
 * String resource ids: the ad unit ids.
 */
public final class d_2 {
    /** AdMob interstitial. */
    public static final int a = R.string.admob_interstitial_id;
    /** AdMob banner. */
    public static final int b = R.string.admob_banner_id;
    /** AdMob rewarded. */
    public static final int c = R.string.admob_rewarded_id;
    /** AppLovin MAX banner. */
    public static final int i = R.string.max_banner_id;
    /** AppLovin MAX interstitial. */
    public static final int j = R.string.max_interstitial_id;
    /** AppLovin MAX rewarded. */
    public static final int k = R.string.max_rewarded_id;
}
