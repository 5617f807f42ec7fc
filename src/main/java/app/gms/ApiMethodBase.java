/*
 * Abstract Play services API call base that adds nothing beyond passing the Api and client up to
 * ApiMethodImpl.
 */
package app.gms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class ApiMethodBase extends BaseImplementation.ApiMethodImpl {
    public ApiMethodBase(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
