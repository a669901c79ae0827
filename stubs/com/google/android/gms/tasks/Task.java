// Stand-in for Google Play services Tasks: a finished result or failure, whose listeners are
// called on the main looper, as the real ones are.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult m_Result;
    private final Exception m_Exception;

    Task(TResult result, Exception exception) {
        m_Result = result;
        m_Exception = exception;
    }

    public boolean isSuccessful() {
        return m_Exception == null;
    }

    public TResult getResult() {
        return m_Result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (isSuccessful())
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(m_Result));
        return this;
    }
}
