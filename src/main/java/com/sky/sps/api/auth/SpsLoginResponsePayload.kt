/*
 * Login response body, mapped by Gson, holding the returned user token.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsLoginResponsePayload(

    @SerializedName("userToken")
    var userToken: String

)
