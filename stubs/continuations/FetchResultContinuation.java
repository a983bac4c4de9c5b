// Stand-in for Remote Config's fetch-result continuation: completes with no result.
package continuations;

import tasks.SuccessContinuation;
import tasks.TaskResult;
import tasks.TaskResults;

public class FetchResultContinuation implements SuccessContinuation<Object, Void> {
    // the int picks the step in the real library; here there is only this one
    public FetchResultContinuation(int step) {
    }

    @Override
    public TaskResult<Void> then(Object result) {
        return TaskResults.forResult(null);
    }
}
