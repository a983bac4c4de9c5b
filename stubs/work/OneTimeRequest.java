// Stand-in for WorkManager's OneTimeWorkRequest: a worker class to run once, with its parameters.
package work;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Unlike WorkManager's requests, these carry no id, input data or constraints.
 */
public class OneTimeRequest {
    public final Class<? extends Worker> workerClass;
    public final WorkerParameters parameters = new WorkerParameters();

    OneTimeRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeRequest build() {
            return new OneTimeRequest(workerClass);
        }
    }
}
