// Stand-in for androidx WorkManager: a request to run a worker once.
package androidx.work;

public final class OneTimeWorkRequest {
    final Class<? extends ListenableWorker> m_WorkerClass;

    private OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass) {
        m_WorkerClass = workerClass;
    }

    public static OneTimeWorkRequest from(Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequest(workerClass);
    }
}
