/*
 * Adapts Retrofit's callback to the orchestrator callback, which is told of each finished call as
 * a success with its body or a failure with an SpsError. Both outcomes pass back the SpsCall given
 * at construction and the user token read from the response headers. Transport failures have no
 * response, so they pass a null token. Thrown errors are mapped to SpsError kinds by exception
 * type.
 */
package com.sky.sps.network.callback;

import androidx.annotation.NonNull;

import com.sky.sps.api.SpsCall;
import com.sky.sps.api.SpsOrchestratorCallback;
import com.sky.sps.errors.SpsError;
import com.sky.sps.errors.SpsErrorParser;
import com.sky.sps.network.exception.SpsInvalidSignatureException;
import com.sky.sps.network.exception.SpsNoLocationPermissionGivenException;
import com.sky.sps.network.exception.SpsServerException;
import com.sky.sps.network.utils.OkHttpUtils;
import com.sky.sps.utils.SpsLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpsCallback<T> implements Callback<T> {

    private final SpsErrorParser errorParser;
    private final SpsOrchestratorCallback orchestratorCallback;
    /**
     * Raw-typed request handle passed back to the orchestrator so it can tell which call finished;
     * the Retrofit Call argument of the callbacks is not used.
     */
    private final SpsCall call;
    private final OkHttpUtils okHttpUtils;

    public SpsCallback(
        final SpsCall<T, ?> call,
        final SpsErrorParser errorParser,
        final OkHttpUtils okHttpUtils,
        final SpsOrchestratorCallback orchestratorCallback) {
        this.call = call;
        this.errorParser = errorParser;
        this.okHttpUtils = okHttpUtils;
        this.orchestratorCallback = orchestratorCallback;
    }

    @Override
    public void onResponse(@NonNull final Call<T> call,
                           @NonNull final Response<T> response) {
        // The token is read before branching, so error responses forward it too.
        final String userToken = getUserToken(response);
        if (response.isSuccessful()) {
            orchestratorCallback.onCallSuccess(this.call, response.body(), userToken);
        } else {
            // For a non-2xx status, the error body is read as text and parsed together with the
            // HTTP status code into a server error.
            orchestratorCallback.onCallFailure(this.call, errorParser.newSpsServerErrorForResponse(okHttpUtils.responseBodyToString(response.errorBody()), response.code()), userToken);
        }
    }

    @Override
    public void onFailure(@NonNull final Call<T> call,
                          @NonNull final Throwable t) {
        SpsLogger.LOGGER.log(t.getLocalizedMessage());
        orchestratorCallback.onCallFailure(this.call, toSpsError(t), null);
    }

    private String getUserToken(@NonNull final Response<T> response) {
        return response.headers().get("x-skyott-usertoken");
    }

    /**
     * Order matters: the specific IOException subclasses are tested before the generic network
     * case, since each of them is also an IOException. SocketTimeoutException becomes a timeout
     * error carrying its message, and anything that is not an IOException becomes a library error.
     */
    private SpsError toSpsError(@NonNull final Throwable t) {
        SpsError spsError;
        if (t instanceof IOException) {
            if (t instanceof SpsNoLocationPermissionGivenException) {
                spsError = errorParser.newLibraryError("5001");
            } else if (t instanceof SpsInvalidSignatureException) {
                spsError = errorParser.newSpsServerError("SIGNATURE_VALIDATION_ERROR");
            } else if (t instanceof SpsServerException) {
                spsError = errorParser.newSpsServerError("SERVICE_UNAVAILABLE", ((SpsServerException) (t)).getHttpErrorCode());
            } else if (t instanceof SocketTimeoutException) {
                spsError = errorParser.newInputOutputTimeoutError(t.getMessage());
            } else {
                spsError = errorParser.newNetworkError(t.toString());
            }
        } else {
            spsError = errorParser.newLibraryError("LIBRARY_ERROR");
        }
        return spsError;
    }
}
