/*
 * Request body for an event play call that extends the base play request with contentId and
 * providerVariantId. Each constructor chooses which identifier to set: contentId only,
 * providerVariantId only, or both. It also chooses whether client capabilities, pin and persona
 * rating reach the base. Any field a constructor skips remains null.
 */
package com.sky.sps.api.play.event;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.play.payload.SpsBasePlayRequestPayload;
import com.sky.sps.api.play.payload.SpsClientCapabilities;
import com.sky.sps.api.play.payload.SpsDevice;

public class SpsEventRequestPayload extends SpsBasePlayRequestPayload {

    @SerializedName("contentId")
    private String contentId;

    @SerializedName("providerVariantId")
    private String providerVariantId;


    /**
     * Sets contentId alone; providerVariantId stays null.
     */
    public SpsEventRequestPayload(String contentId,
                                  SpsDevice spsDevice,
                                  SpsClientCapabilities spsClientCapabilities,
                                  @Nullable String parentalControlPin,
                                  @Nullable Integer personaParentalControlRating) {
        super(spsDevice, spsClientCapabilities, parentalControlPin, personaParentalControlRating);
        this.contentId = contentId;
    }

    /**
     * Uses the device-only base constructor, so client, pin and rating are all null and only
     * device and contentId are set.
     */
    public SpsEventRequestPayload(String contentId, SpsDevice spsDevice) {
        super(spsDevice);
        this.contentId = contentId;
    }

    /**
     * Identifies the event by providerVariantId only, and contentId stays null. The argument order
     * differs from the other constructors, with providerVariantId placed after the pin.
     */
    public SpsEventRequestPayload(SpsDevice spsDevice,
                                  SpsClientCapabilities spsClientCapabilities,
                                  @Nullable String parentalControlPin,
                                  String providerVariantId,
                                  @Nullable Integer personaParentalControlRating) {
        super(spsDevice, spsClientCapabilities, parentalControlPin, personaParentalControlRating);
        this.providerVariantId = providerVariantId;
    }

    /**
     * Sets both identifiers. contentId comes first and providerVariantId second, and both are
     * strings, so swapping them still compiles.
     */
    public SpsEventRequestPayload(String contentId,
                                  String providerVariantId,
                                  SpsDevice spsDevice,
                                  SpsClientCapabilities spsClientCapabilities,
                                  @Nullable String parentalControlPin,
                                  @Nullable Integer personaParentalControlRating) {
        super(spsDevice, spsClientCapabilities, parentalControlPin, personaParentalControlRating);
        this.providerVariantId = providerVariantId;
        this.contentId = contentId;
    }
}
