package com.sky.sps.api.play.payload;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Base object used to make the request to sps client
 */
public class SpsBasePlayRequestPayload {

    /**
     * These fields are never read in Java and exist only to be serialized, hence the suppressed
     * warnings.
     */
    @SuppressWarnings("unused")
    @SerializedName("device")
    private SpsDevice device;

    @SuppressWarnings("unused")
    @SerializedName("client")
    private SpsClientCapabilities client;

    @SuppressWarnings("unused")
    @SerializedName("parentalControlPin")
    private String parentalControlPin;

    @SuppressWarnings("unused")
    @SerializedName("personaParentalControlRating")
    private Integer personaParentalControlRating;

    /**
     * Based constructor for setting the commons field for a request
     *
     * @param device   The device object
     * @param client   The client object
     * @param pin      The pin object for parental control
     */
    public SpsBasePlayRequestPayload(SpsDevice device, SpsClientCapabilities client, @Nullable String pin,
                                     @Nullable Integer personaParentalControlRating) {
        this.device = device;
        this.client = client;
        this.parentalControlPin = pin;
        this.personaParentalControlRating = personaParentalControlRating;
    }

    /**
     * Based constructor for setting the commons field for a request
     *
     * @param device The device object
     */
    public SpsBasePlayRequestPayload(SpsDevice device) {
        this.device = device;
    }
}
