/*
 * Runs an action and delivers its arguments and result to an optional ActionCompletionCallback on
 * the thread of the given handler.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionCompletionCallback;
import com.urbanairship.actions.ActionResult;
import com.urbanairship.actions.ActionRunRequest;

import app.tasks.DispatchTask;

public final class CallbackAction extends BaseActionRunner {
    public final ActionCompletionCallback callback;
    public final Handler handler;

    public CallbackAction(ActionRunRequest request, ActionArguments arguments, ActionCompletionCallback callback, Handler handler) {
        super(request, arguments);
        this.callback = callback;
        this.handler = handler;
    }

    @Override // app.actions.BaseActionRunner
    public final void onActionComplete(ActionArguments arguments, ActionResult result) {
        ActionCompletionCallback actionCompletionCallback = this.callback;
        // With no callback, the result is only kept in the inherited field.
        if (actionCompletionCallback == null) {
            return;
        }
        Handler handler = this.handler;
        // Deliver on the handler's thread
        if (handler.getLooper() == Looper.myLooper()) {
            // Already on the handler's looper, so the callback is called directly instead of being
            // queued as a later message.
            actionCompletionCallback.onFinish(arguments, result);
        } else {
            // Queues a DispatchTask built from this runner, the arguments, the result and the
            // selector 5 on the handler.
            handler.post(new DispatchTask(this, arguments, result, 5));
        }
    }
}
