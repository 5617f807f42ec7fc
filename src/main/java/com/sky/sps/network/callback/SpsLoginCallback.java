/*
 * Turns the login call's outcome into SpsAuthCallback events, and treats a reply without a usable
 * token as a failure.
 */
package com.sky.sps.network.callback;

import com.sky.sps.api.SpsAuthCallback;
import com.sky.sps.api.auth.SpsLoginResponsePayload;
import com.sky.sps.errors.SpsError;
import com.sky.sps.errors.SpsErrorParser;
import com.sky.sps.utils.SpsLogger;
import com.sky.sps.utils.TextUtils;

public class SpsLoginCallback implements com.sky.sps.client.SpsCallback<SpsLoginResponsePayload> {

    private SpsAuthCallback authCallback;
    private SpsErrorParser errorParser;

    public SpsLoginCallback(final SpsAuthCallback authCallback, final SpsErrorParser errorParser) {
        this.authCallback = authCallback;
        this.errorParser = errorParser;
    }

    @Override
    public void onSuccess(final SpsLoginResponsePayload data) {
        SpsLogger.LOGGER.log("LOGIN onSuccess");
        // Success needs a non-null payload with a non-empty user token; otherwise the login is
        // reported as failed with an unexpected-response server error.
        if (data != null && TextUtils.isNotNullOrEmpty(data.getUserToken())) {
            authCallback.onLoginSuccess(data.getUserToken());
        } else {
            SpsError error = errorParser.newSpsServerError("UNEXPECTED_RESPONSE");
            authCallback.onLoginFailure(error);
        }
    }

    @Override
    public void onError(final SpsError spsError) {
        SpsLogger.LOGGER.log("LOGIN onError");
        // One specific status code goes to the invalid-web-token callback and every other code to
        // the plain failure. getStatusCode must be non-null, since equals is called on it.
        if (spsError.getStatusCode().equals("OVP_00200")) {
            authCallback.onLoginFailureWebTokenInvalid(spsError);
        } else {
            authCallback.onLoginFailure(spsError);
        }
    }
}
