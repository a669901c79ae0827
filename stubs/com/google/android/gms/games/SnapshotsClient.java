// Stand-in for Google Play Games saved games (a sign-in service): snapshots kept by name in the
// app's preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps each snapshot as Base64 text under its name in private preferences; open ignores
 * conflictPolicy and never reports a conflict, unlike Play Games.
 */
public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private final SharedPreferences m_Saved;

    SnapshotsClient(Context context) {
        m_Saved = context.getSharedPreferences("games_snapshots", Context.MODE_PRIVATE);
    }

    /** Fails for an unknown name unless createIfNotFound. */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        String saved = m_Saved.getString(fileName, null);
        if (saved == null && !createIfNotFound)
            return Tasks.forException(new IllegalStateException("snapshot not found: " + fileName));
        byte[] data = saved == null ? new byte[0] : Base64.decode(saved, Base64.DEFAULT);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(fileName, data)));
    }

    /**
     * The metadata change goes unused here.
     */
    public Task<Void> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        m_Saved.edit().putString(snapshot.getName(), Base64.encodeToString(snapshot.getSnapshotContents().readFully(), Base64.DEFAULT)).apply();
        return Tasks.forResult(null);
    }

    public static class DataOrConflict<T> {
        private final T m_Data;

        DataOrConflict(T data) {
            m_Data = data;
        }

        public T getData() {
            return m_Data;
        }
    }
}
