/*
 * Represents errors raised by the library itself, as opposed to server or network failures, and
 * passes its code string unchanged to SpsError.
 */
package com.sky.sps.errors;

public class SpsLibraryError extends SpsError {
    public static final String LIBRARY_ERROR = "LIBRARY_ERROR";
    public static final String NO_HEARTBEAT_URL = "NO_HEARTBEAT_URL";
    public static final String NO_HEARTBEAT_STOP_URL = "NO_HEARTBEAT_STOP_URL";
    public static final String INVALID_PLAYBACK_TYPE = "INVALID_PLAYBACK_TYPE";
    /**
     * Unlike the other codes here, this one is a numeric string rather than its own name.
     */
    public static final String NO_LOCATION_PERMISSION_GIVEN = "5001";

    public SpsLibraryError(String errorCode) {
        super(errorCode);
    }
}
