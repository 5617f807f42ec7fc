/*
 * Ends the rate-app flow when its dialog is cancelled by cancelling the dialog and finishing the
 * owning RateAppActivity.
 */
package app.actions;

import android.content.DialogInterface;

import com.urbanairship.actions.RateAppActivity;

public final class RateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final RateAppActivity activity;

    public RateDialogCancelListener(RateAppActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        dialog.cancel();
        this.activity.finish();
    }
}
