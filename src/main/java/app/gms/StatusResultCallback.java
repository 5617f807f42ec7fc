/*
 * Turns an integer status code delivered through zab into a Status and sets it as the result of
 * the ResultHolder supplied at construction.
 */
package app.gms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusResultCallback extends zaa {
    public final BaseImplementation.ResultHolder resultHolder;

    public StatusResultCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    /**
     * Each call builds a new Status from the code alone, with no message or resolution.
     */
    public final void zab(int statusCode) {
        Status status = new Status(statusCode);
        this.resultHolder.setResult(status);
    }
}
