package com.sky.sps.errors;

import com.sky.sps.api.error.SpsSegmentation;

/**
 * An exception that encapsulates an error returned from a server.
 */
public class SpsServerError extends SpsError {
    public static final String EXPIRED_OTT_TOKEN = "OVP_00007";
    public static final String INVALID_OTT_TOKEN = "OVP_00006";
    public static final String INVALID_WEB_TOKEN = "OVP_00200";
    public static final String SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE";
    public static final String SIGNATURE_VALIDATION_ERROR = "SIGNATURE_VALIDATION_ERROR";
    /**
     * SpsErrorParser sets these two when the response body gives no usable error code.
     */
    public static final String UNEXPECTED_JSON_RESPONSE = "UNEXPECTED_JSON_RESPONSE";
    public static final String UNEXPECTED_RESPONSE = "UNEXPECTED_RESPONSE";

    private final String description;
    /**
     * This can be 200 for a real failure, because SpsErrorParser uses 200 when no status is
     * supplied.
     */
    private final int httpErrorCode;
    /**
     * Null unless the server's error body carried segmentation.
     */
    private final SpsSegmentation spsSegmentation;

    /**
     * Retrieves optional Sps response description for the error code type.
     * @return An optional human readable description of the error.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Retrieves the http error code corresponding with this error.
     * @return The http error code corresponding with this Error.
     */
    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    /**
     * Retrieves the {@link SpsSegmentation} embedded in the error response.
     * May be null.
     * @return the SpsSegmentation embedded in the Error Response. Can be null.
     */
    public SpsSegmentation getSpsSegmentation() {
        return spsSegmentation;
    }

    /**
     * Creates a server error with an error code and,
     * optionally, a description of the error.
     * @param errorCode A parsed error code.
     * @param description A human readable description of the error. May be null.
     * @param spsSegmentation any received SpsSegmentation from the error. May be null
     * @param httpErrorCode the http status code of the response.
     */
    public SpsServerError(String errorCode, String description, SpsSegmentation spsSegmentation, int httpErrorCode) {
        // The code is held by SpsError. Description and segmentation may be null, while the status
        // is always set.
        super(errorCode);
        this.description = description;
        this.spsSegmentation = spsSegmentation;
        this.httpErrorCode = httpErrorCode;
    }

}
