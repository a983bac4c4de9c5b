// Stand-in for Play services' Continuation: the next task made from a completed one.
package tasks;

public interface Continuation<T, R> {
    TaskResult<R> then(TaskResult<T> task) throws Exception;
}
