/*
 * A WorkManager worker whose doWork only writes a debug log line and reports success at once, so
 * each scheduled run finishes immediately and is not retried.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker
{
    private static final String TAG = "MyWorker";

    public MyWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params)
    {
        super(context, params);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork()
    {
        Log.d(TAG, "Performing long running task in scheduled job");
        return ListenableWorker.Result.success();
    }

}
