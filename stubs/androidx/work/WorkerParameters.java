// Stand-in for androidx WorkManager: the parameters a worker is made with.
package androidx.work;

public final class WorkerParameters {
    WorkerParameters() {
    }
}
