// Stand-in for Play services' Tasks: makes completed tasks.
package tasks;

public final class TaskResults {
    public static <T> TaskResult<T> forResult(T result) {
        return new TaskResult<>(result, null);
    }
}
