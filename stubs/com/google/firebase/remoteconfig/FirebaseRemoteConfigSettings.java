// Stand-in for Firebase Remote Config's settings.
package com.google.firebase.remoteconfig;

/**
 * Holds only the minimum fetch interval, which defaults to 43200 seconds as in Firebase.
 */
public class FirebaseRemoteConfigSettings {
    public final long m_MinimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        m_MinimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    /** The settings' builder. */
    public static class Builder {
        private long m_MinimumFetchIntervalInSeconds = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            m_MinimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(m_MinimumFetchIntervalInSeconds);
        }
    }
}
