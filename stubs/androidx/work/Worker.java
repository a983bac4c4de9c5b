// Stand-in for WorkManager's Worker: work done synchronously in doWork() on a background thread.
package androidx.work;

import android.content.Context;

/**
 * Has no startWork(), so nothing here runs doWork(); in WorkManager, Worker's startWork() calls it
 * on a background executor.
 */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();
}
