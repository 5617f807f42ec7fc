/*
 * IOException carrying an HTTP status code; SpsCallback maps it to a service-unavailable error
 * with that code.
 */
package com.sky.sps.network.exception;

import java.io.IOException;

public class SpsServerException extends IOException {

    private final int httpErrorCode;

    public SpsServerException(int httpErrorCode) {
        this.httpErrorCode = httpErrorCode;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    @Override
    public String getMessage() {
        return "Sps server exception " + httpErrorCode;
    }
}
