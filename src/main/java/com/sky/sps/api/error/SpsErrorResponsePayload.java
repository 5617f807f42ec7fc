/*
 * Gson maps an error reply into a description, an error code and a nested segmentation object.
 * Setters let code build or adjust the same object by hand.
 */
package com.sky.sps.api.error;

import com.google.gson.annotations.SerializedName;

/**
 * Representation of the Error payload returned by SPS.
 */
public class SpsErrorResponsePayload {

    @SerializedName("description")
    private String description;

    @SerializedName("errorCode")
    private String errorCode;

    /**
     * The segmentation key becomes an SpsSegmentation object, which is null when the reply has no
     * such key.
     */
    @SerializedName("segmentation")
    private SpsSegmentation spsSegmentation;

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public SpsSegmentation getSpsSegmentation() {
        return spsSegmentation;
    }

    /**
     * Setters overwrite fields with no checks, so null is accepted.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSpsSegmentation(SpsSegmentation spsSegmentation) {
        this.spsSegmentation = spsSegmentation;
    }
}
