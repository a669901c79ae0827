// Stand-in for Google Play Games saved games (a sign-in service): a snapshot's bytes.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
    private byte[] m_Data;

    SnapshotContents(byte[] data) {
        m_Data = data;
    }

    public byte[] readFully() {
        return m_Data.clone();
    }

    public boolean writeBytes(byte[] content) {
        m_Data = content.clone();
        return true;
    }
}
