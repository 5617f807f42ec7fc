/*
 * Receives the outcome of an orchestrated call, either a success payload or an error, together
 * with a token string.
 */
package com.sky.sps.api;

import com.sky.sps.errors.SpsError;

public interface SpsOrchestratorCallback {

    <T> void onCallSuccess(SpsCall<T, ?> call, T responsePayload, String token);

    void onCallFailure(SpsCall call, SpsError error, String token);
}
