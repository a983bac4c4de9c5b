// Stand-in for Remote Config's set-defaults continuation: completes with no result.
package continuations;

import tasks.SuccessContinuation;
import tasks.TaskResult;
import tasks.TaskResults;

public class DefaultsContinuation implements SuccessContinuation<Object, Void> {
    // the int picks the step in the real library; here there is only this one
    public DefaultsContinuation(int step) {
    }

    @Override
    public TaskResult<Void> then(Object result) {
        return TaskResults.forResult(null);
    }
}
