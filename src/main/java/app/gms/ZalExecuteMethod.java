/*
 * API call that, when executed, sends a StatusResultCallback wrapping itself to the zah client's
 * service through zae.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zah;

public final class ZalExecuteMethod extends ResultMethodBase {
    /**
     * The client must be a zah, or the cast throws ClassCastException.
     */
    public final void doExecute(Api.AnyClient anyClient) throws android.os.RemoteException {
        ((zah) anyClient).getService().zae(new StatusResultCallback(this));
    }

    public ZalExecuteMethod(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
