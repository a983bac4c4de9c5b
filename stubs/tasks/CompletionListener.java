// Stand-in for Play services' OnCompleteListener: told when a task completes.
package tasks;

public interface CompletionListener<T> {
    void onComplete(TaskResult<T> task);
}
