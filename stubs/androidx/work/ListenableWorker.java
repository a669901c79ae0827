// Stand-in for androidx WorkManager: the base of every worker, and its result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    protected ListenableWorker(Context context, WorkerParameters workerParams) {
    }

    public static final class Result {
        private final String m_Name;

        private Result(String name) {
            m_Name = name;
        }

        public static Result success() {
            return new Result("SUCCESS");
        }

        @Override
        public String toString() {
            return m_Name;
        }
    }
}
