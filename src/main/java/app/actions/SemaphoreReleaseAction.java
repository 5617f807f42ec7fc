/*
 * Runs an action and releases one semaphore permit when it completes, so a thread blocked in
 * acquire can wait for the action to finish.
 */
package app.actions;

import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.actions.ActionRunRequest;

import java.util.concurrent.Semaphore;

public final class SemaphoreReleaseAction extends BaseActionRunner {
    public final Semaphore semaphore;

    public SemaphoreReleaseAction(ActionRunRequest request, ActionArguments arguments, Semaphore semaphore) {
        super(request, arguments);
        this.semaphore = semaphore;
    }

    @Override // app.actions.BaseActionRunner
    public final void onActionComplete(ActionArguments arguments, ActionResult result) {
        // The release follows the store of the result in run, so a waiter woken here can already
        // read result.
        this.semaphore.release();
    }
}
