// Stand-in for AppLovin MAX (an ad service): a loaded ad, with the revenue of one display.
package com.applovin.mediation;

public class MaxAd {
    private final String m_AdUnitId;
    private final MaxAdFormat m_Format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        m_AdUnitId = adUnitId;
        m_Format = format;
    }

    public String getAdUnitId() {
        return m_AdUnitId;
    }

    public MaxAdFormat getFormat() {
        return m_Format;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    /** In US dollars: the format's eCPM for one display. */
    public double getRevenue() {
        return m_Format.m_Ecpm / 1000;
    }
}
