// Stand-in for Play services' SuccessContinuation: the next task made from a successful result.
package tasks;

public interface SuccessContinuation<T, R> {
    TaskResult<R> then(T result) throws Exception;
}
