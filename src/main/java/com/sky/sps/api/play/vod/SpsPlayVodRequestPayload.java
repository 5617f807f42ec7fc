/*
 * Defines the JSON request body for a VOD play call, built by one of six constructors and
 * serialized by Gson under the @SerializedName keys. Every constructor passes the device to the
 * base payload, and all but one also pass capabilities, parental PIN and persona rating. Each
 * constructor then sets a different mix of content id, provider variant id and pass details, and
 * leaves the rest null.
 */
package com.sky.sps.api.play.vod;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.play.payload.SpsBasePlayRequestPayload;
import com.sky.sps.api.play.payload.SpsClientCapabilities;
import com.sky.sps.api.play.payload.SpsDevice;
import com.sky.sps.api.play.payload.SpsPassDetails;

/**
 * Payload for VOD play requests
 */
public class SpsPlayVodRequestPayload extends SpsBasePlayRequestPayload {

    /**
     * Set only by the three constructors that take an SpsPassDetails; otherwise null.
     */
    @SerializedName("pass")
    private SpsPassDetails passDetails;


    /**
     * Null when the payload is built through the provider-variant-only constructors.
     */
    @SerializedName("contentId")
    private String contentId;

    /**
     * Set only by the three constructors that take a provider variant id; the content-id-only
     * constructors leave it null.
     */
    @SerializedName("providerVariantId")
    private String providerVariantId;


    /**
     * Identifies content by id alone, so pass details and provider variant id stay null.
     */
    public SpsPlayVodRequestPayload(final String contentId, final SpsDevice device, final SpsClientCapabilities spsCapabilities,
                                    final String spsParentalControlPin, final Integer personaParentalControlRating) {
        super(device, spsCapabilities, spsParentalControlPin, personaParentalControlRating);
        this.contentId = contentId;

    }


    /**
     * Same as the content-id constructor, plus pass details.
     */
    public SpsPlayVodRequestPayload(String contentId, SpsDevice device, SpsPassDetails passDetails, SpsClientCapabilities spsCapabilities,
                                    final String spsParentalControlPin,final Integer personaParentalControlRating) {
        super(device, spsCapabilities, spsParentalControlPin,personaParentalControlRating);
        this.contentId = contentId;
        this.passDetails = passDetails;

    }

    /**
     * Passes only the device to the base payload, so no capabilities, PIN or rating are supplied
     * here.
     */
    public SpsPlayVodRequestPayload(final String contentId, final SpsDevice device) {
        super(device);
        this.contentId = contentId;
    }

    /**
     * The parental PIN comes before the provider variant id and both are Strings, so swapping them
     * still compiles; check the argument order when calling. Content id stays null.
     */
    public SpsPlayVodRequestPayload(SpsDevice spsDevice, SpsClientCapabilities spsClientCapabilities, String sPsParentalControlPin, String spsProviderVariantId, final Integer personaParentalControlRating) {
        super(spsDevice, spsClientCapabilities, sPsParentalControlPin,personaParentalControlRating);
        this.providerVariantId = spsProviderVariantId;
    }

    /**
     * The only constructor that sets content id, provider variant id and pass details together.
     */
    public SpsPlayVodRequestPayload(String spsProviderVariantId, String spsContentId, SpsDevice spsDevice, SpsClientCapabilities spsCapabilities, String sPsParentalControlPin, SpsPassDetails spsPassDetails, final Integer personaParentalControlRating) {
        super(spsDevice, spsCapabilities, sPsParentalControlPin,personaParentalControlRating);
        this.providerVariantId = spsProviderVariantId;
        this.contentId = spsContentId;
        this.passDetails = spsPassDetails;
    }

    /**
     * Here pass details come second, unlike in the content-id overload, and content id stays null.
     */
    public SpsPlayVodRequestPayload(SpsDevice spsDevice, SpsPassDetails spsPassDetails, SpsClientCapabilities spsCapabilities, String sPsParentalControlPin, String spsProviderVariantId, final Integer personaParentalControlRating) {
        super(spsDevice, spsCapabilities, sPsParentalControlPin,personaParentalControlRating);
        this.providerVariantId = spsProviderVariantId;
        this.passDetails = spsPassDetails;
    }
}
