/*
 * Abstract API call base whose failure result is the failure Status itself.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ResultMethodBase extends ApiMethodBase {
    /**
     * Status implements Result, so the given status is returned unchanged as the failed result.
     */
    public final Result createFailedResult(Status status) {
        return status;
    }

    public ResultMethodBase(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
