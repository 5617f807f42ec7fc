/*
 * Base Runnable that executes one ActionRunRequest with fixed arguments, records the result and
 * passes both to a subclass hook. Subclasses decide what completion means, such as invoking a
 * callback or releasing a semaphore.
 */
package app.actions;

import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.actions.ActionRunRequest;

public abstract class BaseActionRunner implements Runnable {
    public final ActionRunRequest request;
    public final ActionArguments arguments;
    /**
     * Volatile so that a thread other than the one running run() sees the result once it is
     * written.
     */
    public volatile ActionResult result;

    public BaseActionRunner(ActionRunRequest request, ActionArguments arguments) {
        this.request = request;
        this.arguments = arguments;
    }

    public abstract void onActionComplete(ActionArguments arguments, ActionResult result);

    @Override // java.lang.Runnable
    public final void run() {
        ActionArguments actionArguments = this.arguments;
        ActionResult executeAction = this.request.executeAction(actionArguments);
        // The result is stored before the hook runs, so anything woken by onActionComplete finds
        // it set.
        this.result = executeAction;
        onActionComplete(actionArguments, executeAction);
    }
}
