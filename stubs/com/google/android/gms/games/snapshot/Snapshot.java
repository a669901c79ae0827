// Stand-in for Google Play Games saved games (a sign-in service): one open snapshot.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final String m_Name;
    private final SnapshotContents m_Contents;

    public Snapshot(String name, byte[] data) {
        m_Name = name;
        m_Contents = new SnapshotContents(data);
    }

    public String getName() {
        return m_Name;
    }

    public SnapshotContents getSnapshotContents() {
        return m_Contents;
    }
}
