// Stand-in for Firebase Remote Config's settings, under their obfuscated names.
package z0;

public class k {
    public final long m_MinimumFetchIntervalInSeconds;

    k(long minimumFetchIntervalInSeconds) {
        m_MinimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    /** The settings' builder. */
    public static class b_2 {
        private long m_MinimumFetchIntervalInSeconds = 43200L;

        /** setMinimumFetchIntervalInSeconds */
        public b_2 d(long seconds) {
            m_MinimumFetchIntervalInSeconds = seconds;
            return this;
        }

        /** build */
        public k c() {
            return new k(m_MinimumFetchIntervalInSeconds);
        }
    }
}
