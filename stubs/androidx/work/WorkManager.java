// Stand-in for androidx WorkManager: runs each enqueued worker once, off the main thread.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WorkManager {
    private static final Executor s_Executor = Executors.newSingleThreadExecutor();
    private final Context m_Context;

    private WorkManager(Context context) {
        m_Context = context.getApplicationContext();
    }

    public static WorkManager getInstance(Context context) {
        return new WorkManager(context);
    }

    public void enqueue(OneTimeWorkRequest request) {
        // Runs the worker at once on one shared thread, unlike WorkManager, which persists the
        // request and schedules it.
        s_Executor.execute(() -> {
            try {
                ListenableWorker worker = request.m_WorkerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(m_Context, new WorkerParameters());
                Log.d("WorkManager", "Worker result " + ((Worker) worker).doWork() + " for " + request.m_WorkerClass.getName());
            } catch (ReflectiveOperationException e) {
                Log.e("WorkManager", "Could not create worker " + request.m_WorkerClass.getName(), e);
            }
        });
    }
}
