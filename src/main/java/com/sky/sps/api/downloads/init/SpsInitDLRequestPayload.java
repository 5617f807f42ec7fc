/*
 * Builds a request that reuses the VOD play request body and sets only contentId, device and the
 * persona parental control rating.
 */
package com.sky.sps.api.downloads.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sky.sps.api.play.payload.SpsDevice;
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload;

public class SpsInitDLRequestPayload extends SpsPlayVodRequestPayload {

    public SpsInitDLRequestPayload(@NonNull String contentId,
                                   @NonNull SpsDevice device,
                                   @Nullable Integer personaParentalControlRating) {
        // Nulls go to the base constructor's third and fourth parameters; only the three given
        // values are forwarded.
        super(contentId, device, null, null, personaParentalControlRating);
    }

}
