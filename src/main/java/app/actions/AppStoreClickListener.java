/*
 * Handles a click on the rate-app dialog by opening the app store page for the current Airship
 * platform, then closing the dialog and finishing the RateAppActivity.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.RateAppActivity;
import com.urbanairship.util.AppStoreUtils;

public final class AppStoreClickListener implements DialogInterface.OnClickListener {
    public final RateAppActivity activity;
    public final Context context;

    public AppStoreClickListener(RateAppActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        RateAppActivity activity = this.activity;
        try {
            UAirship uAirship = UAirship.shared();
            // Builds the store intent from the shared UAirship platform type and config options.
            // If no activity can handle it, the error is only logged and the dialog still closes.
            activity.startActivity(AppStoreUtils.getAppStoreIntent(this.context, uAirship.getPlatformType(), uAirship.getAirshipConfigOptions()));
        } catch (ActivityNotFoundException e) {
            UALog.e(e, "No web browser available to handle request to open the store link.", new Object[0]);
        }
        // Runs after either outcome of the try block above.
        dialog.cancel();
        activity.finish();
    }
}
