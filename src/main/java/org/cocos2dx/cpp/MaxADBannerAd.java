package org.cocos2dx.cpp;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Listener and holder for the banner. The view is added to the activity passed to createBannerAd,
 * not to this one.
 */
public class MaxADBannerAd extends Activity implements MaxAdViewAdListener {

    private MaxAdView adView;
    Activity m_MainActivity = null;
    private boolean m_isBannerDestroy = false;


    /**
     * adView must exist, so createBannerAd has to run first.
     */
    void Hide_banner()
    {
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }


    void Show_banner()
    {
        // Once fnBanner_Destroy has run, a late onAdLoaded keeps the banner hidden and not
        // refreshing.
        if (m_isBannerDestroy) {
            adView.setVisibility(View.GONE);
            adView.stopAutoRefresh();
        } else {
            adView.setVisibility(View.VISIBLE);
            adView.startAutoRefresh();
        }
    }


    void createBannerAd(Activity activity) {

        m_MainActivity = activity;

        adView = new MaxAdView(m_MainActivity.getApplicationContext().getString(R.string.max_banner_id), m_MainActivity);


        adView.setListener(this);

        // The activity must implement MaxAdRevenueListener, or this cast throws
        // ClassCastException.
        adView.setRevenueListener(((MaxAdRevenueListener)m_MainActivity)); // 수익


        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The view fills the content area, and bottom gravity places the ad at bottom centre.
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        ViewGroup rootView = ((ViewGroup) m_MainActivity.findViewById(android.R.id.content));
        rootView.addView(adView);

        adView.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Show_banner();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdExpanded(final MaxAd ad) {}

    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    void fnBanner_Destroy() {
        // One-way: nothing here clears the flag, so the banner cannot be shown again.
        m_isBannerDestroy = true;
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }
}
