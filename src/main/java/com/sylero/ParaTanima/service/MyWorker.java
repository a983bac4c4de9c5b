/*
 * Worker enqueued by the messaging service for data messages. It only logs a line and returns
 * success, so WorkManager counts the job as done and does not retry it.
 */
package com.sylero.ParaTanima.service;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.logging.DebugLog;

public class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        DebugLog.log("Performing long running task in scheduled job");
        return new ListenableWorker.Result.Success();
    }
}
