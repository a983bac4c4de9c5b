// Stand-in for WorkManager's WorkManagerImpl: runs queued requests' workers in order on one background thread.
package workimpl;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import work.OneTimeRequest;

public class WorkScheduler {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private final Context appContext;

    private WorkScheduler(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * A new scheduler each call, unlike WorkManager's shared singleton.
     */
    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(context.getApplicationContext());
    }

    public Continuation beginWith(List<OneTimeRequest> requests) {
        return new Continuation(requests);
    }

    public class Continuation {
        private final List<OneTimeRequest> requests;

        Continuation(List<OneTimeRequest> requests) {
            this.requests = requests;
        }

        public void enqueue() {
            BACKGROUND.execute(() -> {
                // Runs requests one by one; WorkManager may run a beginWith list in parallel.
                for (OneTimeRequest request : requests) {
                    try {
                        request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                                .newInstance(appContext, request.parameters).doWork();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + request.workerClass, e);
                    }
                }
            });
        }
    }
}
