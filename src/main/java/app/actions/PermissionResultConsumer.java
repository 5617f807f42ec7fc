/*
 * Consumes the outcome of a permission prompt and forwards it, together with the status recorded
 * before the prompt, towards a ResultReceiver. Two constructors fix which path accept takes. One
 * hands a PermissionRequestResult to a PromptPermissionAction helper along with its
 * PermissionsManager. The other takes a new PermissionStatus, sends it through a listener and then
 * unregisters that listener from the GlobalActivityMonitor. The owner and manager fields are typed
 * Object and are cast back in accept according to kind.
 */
package app.actions;

import android.os.ResultReceiver;

import androidx.core.util.Consumer;

import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.app.GlobalActivityMonitor;
import com.urbanairship.permission.PermissionRequestResult;
import com.urbanairship.permission.PermissionStatus;
import com.urbanairship.permission.PermissionsManager;

public final class PermissionResultConsumer implements Consumer {
    // 0: owner is a PromptPermissionAction and manager a PermissionsManager,
    // otherwise an application listener and a GlobalActivityMonitor
    public final int kind;
    public final Object owner;
    public final PromptPermissionAction.Args args;
    public final Object manager;
    public final PermissionStatus priorStatus;
    public final ResultReceiver resultReceiver;

    /**
     * Sets kind 0, so the value later given to accept must be a PermissionRequestResult.
     */
    public PermissionResultConsumer(ResultReceiver resultReceiver, PromptPermissionAction.Args args, PromptPermissionAction promptPermissionAction, PermissionStatus permissionStatus, PermissionsManager permissionsManager) {
        this.kind = 0;
        this.owner = promptPermissionAction;
        this.args = args;
        this.manager = permissionsManager;
        this.priorStatus = permissionStatus;
        this.resultReceiver = resultReceiver;
    }

    /**
     * Sets kind 1, so accept then expects a PermissionStatus.
     */
    public PermissionResultConsumer(com.urbanairship.actions.b listener, PromptPermissionAction.Args args, PermissionStatus permissionStatus, ResultReceiver resultReceiver, GlobalActivityMonitor globalActivityMonitor) {
        this.kind = 1;
        this.owner = listener;
        this.args = args;
        this.priorStatus = permissionStatus;
        this.resultReceiver = resultReceiver;
        this.manager = globalActivityMonitor;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ResultReceiver resultReceiver = this.resultReceiver;
                // Passes every captured value, together with the prompt result, to the action's
                // static helper.
                PromptPermissionAction.a((PromptPermissionAction) this.owner, this.args, (PermissionsManager) this.manager, this.priorStatus, resultReceiver, (PermissionRequestResult) value);
                return;
            default:
                PermissionStatus newStatus = (PermissionStatus) value;
                com.urbanairship.actions.b listener = (com.urbanairship.actions.b) this.owner;
                // Sends the permission named in args with its before and after statuses to the
                // receiver, through the listener's f field.
                listener.f.sendResult(this.args.permission, this.priorStatus, newStatus, this.resultReceiver);
                ((GlobalActivityMonitor) this.manager).removeApplicationListener(listener);
                return;
        }
    }
}
