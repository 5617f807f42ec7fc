/*
 * Reports logout to SpsAuthCallback whatever the server returns: onSuccess and onError both call
 * onLogout, so the client ends logged out even when the request fails.
 */
package com.sky.sps.network.callback;

import com.sky.sps.api.SpsAuthCallback;
import com.sky.sps.api.auth.SpsLogoutResponsePayload;
import com.sky.sps.errors.SpsError;

public class SpsLogoutCallback implements com.sky.sps.client.SpsCallback<SpsLogoutResponsePayload> {

    private SpsAuthCallback authCallback;

    public SpsLogoutCallback(final SpsAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onSuccess(final SpsLogoutResponsePayload data) {
        authCallback.onLogout();
    }

    @Override
    public void onError(final SpsError spsError) {
        authCallback.onLogout();
    }
}
