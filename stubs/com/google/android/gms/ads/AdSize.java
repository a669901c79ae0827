// Stand-in for Google Mobile Ads (ad service): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int m_Width;
    private final int m_Height;

    public AdSize(int width, int height) {
        m_Width = width;
        m_Height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(m_Height * context.getResources().getDisplayMetrics().density);
    }

    int getWidthInPixels(Context context) {
        return Math.round(m_Width * context.getResources().getDisplayMetrics().density);
    }
}
