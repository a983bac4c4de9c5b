// Stand-in for WorkManager's ListenableWorker: a unit of background work and its result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    /**
     * Ignores both arguments, unlike WorkManager, whose worker keeps them for
     * getApplicationContext() and getInputData().
     */
    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
    }

    public abstract static class Result {
        public static final class Success extends Result {
        }
    }
}
