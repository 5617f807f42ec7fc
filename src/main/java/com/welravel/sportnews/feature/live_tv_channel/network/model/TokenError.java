/*
 * Gson model that reads error fields from the JSON keys "@code" and "@type"; only the code has a
 * getter.
 */
package com.welravel.sportnews.feature.live_tv_channel.network.model;

import com.google.gson.annotations.SerializedName;

public class TokenError {
    @SerializedName("@code")
    private String code;

    @SerializedName("@type")
    private String type;

    public String getCode() {
        return code;
    }

}
