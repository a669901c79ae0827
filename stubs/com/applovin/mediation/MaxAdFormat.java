// Stand-in for AppLovin MAX (ad service): the ad formats, with the eCPM that the stand-in pays.
package com.applovin.mediation;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 0.5);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 8);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 12);

    private final String m_Label;
    final double m_Ecpm;

    private MaxAdFormat(String label, double ecpm) {
        m_Label = label;
        m_Ecpm = ecpm;
    }

    public String getLabel() {
        return m_Label;
    }
}
