package com.sky.sps.errors;

/**
 * An error describing a network failure, along with a human readable
 * description of the error.
 */
public class SpsNetworkError extends SpsError {
    public static final String HTTP_NETWORK_ERROR = "HTTP_NETWORK_ERROR";

    public SpsNetworkError(String errorDetail) {
        // The code is prefixed; for example, the detail "timeout" becomes "HTTP_NETWORK_ERROR:
        // timeout".
        super(HTTP_NETWORK_ERROR + ": " + errorDetail);
    }

}
