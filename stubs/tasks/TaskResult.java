// Stand-in for Play services' Task: a completed task holding its result or its failure.
package tasks;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * getResult of a failed task gives null here, where Play services throws
 * RuntimeExecutionException; continuations run at once, blocking the caller.
 */
public class TaskResult<T> {
    private final T result;
    private final Exception exception;

    TaskResult(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public <R> TaskResult<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        if (exception != null) return new TaskResult<>(null, exception);
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return new TaskResult<>(null, e);
        }
    }

    public <R> TaskResult<R> continueWithTask(Executor executor, Continuation<T, R> continuation) {
        FutureTask<TaskResult<R>> step = new FutureTask<>(() -> continuation.then(this));
        executor.execute(step);
        try {
            return step.get();
        } catch (Exception e) {
            return new TaskResult<>(null, e);
        }
    }

    public TaskResult<T> addOnCompleteListener(Activity activity, CompletionListener<T> listener) {
        activity.getMainExecutor().execute(() -> listener.onComplete(this));
        return this;
    }
}
