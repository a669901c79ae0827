// Stand-in for Google Mobile Ads (ad service): one adapter's state after initialization.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String m_Description;
    private final int m_Latency;

    public AdapterStatus(String description, int latency) {
        m_Description = description;
        m_Latency = latency;
    }

    public String getDescription() {
        return m_Description;
    }

    public int getLatency() {
        return m_Latency;
    }
}
