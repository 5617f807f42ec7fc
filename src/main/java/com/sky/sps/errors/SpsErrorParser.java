/*
 * Builds the library's error objects, chiefly turning an HTTP error response body into an
 * SpsServerError. The body is decoded with the injected Gson. If it is empty, unparseable, or has
 * no error code, a fixed code is used in its place.
 */
package com.sky.sps.errors;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sky.sps.api.error.SpsErrorResponsePayload;
import com.sky.sps.utils.NetworkUtilsKt;
import com.sky.sps.utils.SpsLogger;
import com.sky.sps.utils.TextUtils;

public class SpsErrorParser {

    private Gson gson;

    /**
     * Defaults the HTTP status to 200, for server errors found in a response that itself
     * succeeded.
     */
    public SpsServerError newSpsServerError(String errorCode) {
        return newSpsServerError(errorCode, 200);
    }

    public SpsServerError newSpsServerError(String errorCode, int httpErrorCode) {
        return new SpsServerError(errorCode, null, null, httpErrorCode);
    }

    public SpsErrorParser(Gson gson) {
        this.gson = gson;
    }

    public SpsInputOutputTimeoutError newInputOutputTimeoutError(String message) {
        // The message goes through the NetworkUtilsKt helper before it is wrapped; the other
        // factories pass their message unchanged.
        return new SpsInputOutputTimeoutError(NetworkUtilsKt.obfuscateNetworkDetails(message));
    }

    public SpsLibraryError newLibraryError(String message) {
        return new SpsLibraryError(message);
    }

    public SpsNetworkError newNetworkError(String message) {
        return new SpsNetworkError(message);
    }

    /**
     * Chooses one of three outcomes: a null or empty body gives UNEXPECTED_RESPONSE, while a body
     * that fails to parse or has no error code gives UNEXPECTED_JSON_RESPONSE. Otherwise the
     * parsed code, description and segmentation are used. In every case the given HTTP status is
     * kept.
     */
    public SpsServerError newSpsServerErrorForResponse(String responseBody, int httpErrorCode) {
        SpsServerError spsServerError;

        if (TextUtils.isNotNullOrEmpty(responseBody)) {
            SpsErrorResponsePayload errorResponse = null;

            try {
                errorResponse = gson.fromJson(responseBody, SpsErrorResponsePayload.class);
            } catch (JsonSyntaxException e) {
                SpsLogger.LOGGER.log(e.getMessage());
            }

            if (errorResponse != null && TextUtils.isNotNullOrEmpty(errorResponse.getErrorCode())) {
                spsServerError = new SpsServerError(errorResponse.getErrorCode(), errorResponse.getDescription(), errorResponse.getSpsSegmentation(), httpErrorCode);
            } else {
                spsServerError = new SpsServerError(SpsServerError.UNEXPECTED_JSON_RESPONSE, null, null, httpErrorCode);
            }

        } else {
            spsServerError = new SpsServerError(SpsServerError.UNEXPECTED_RESPONSE, null, null, httpErrorCode);
        }

        return spsServerError;
    }
}
