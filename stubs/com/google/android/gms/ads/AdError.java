// Stand-in for Google Mobile Ads (ad service): an error.
package com.google.android.gms.ads;

public class AdError {
    private final int m_Code;
    private final String m_Message;
    private final String m_Domain;

    public AdError(int code, String message, String domain) {
        m_Code = code;
        m_Message = message;
        m_Domain = domain;
    }

    public int getCode() {
        return m_Code;
    }

    public String getMessage() {
        return m_Message;
    }

    public String getDomain() {
        return m_Domain;
    }
}
