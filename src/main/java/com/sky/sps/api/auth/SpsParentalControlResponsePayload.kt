package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

// The parental control settings; saved as the offline pin information.
class SpsParentalControlResponsePayload(
    @SerializedName("rating")
    val rating: String,
    @SerializedName("hashedPin")
    val hashedPin: String,
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String? = null,
)
