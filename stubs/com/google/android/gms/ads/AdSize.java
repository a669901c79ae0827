// Stand-in for Google Mobile Ads (ad service): a banner's size.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** 320x50 dp. */
    public static final AdSize BANNER = new AdSize(50);

    private final int m_Height;

    private AdSize(int height) {
        m_Height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(m_Height * context.getResources().getDisplayMetrics().density);
    }
}
