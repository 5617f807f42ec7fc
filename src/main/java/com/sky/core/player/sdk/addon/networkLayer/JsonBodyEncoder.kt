/*
 * Turns the parameter map into a JSON POST body with Gson and sets it, together with the URL, on
 * the inherited requestBuilder.
 */
package com.sky.core.player.sdk.addon.networkLayer

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class JsonBodyEncoder(private val gson: Gson) : NetworkRequestBuilder() {

    override fun prepareRequest(httpUrl: HttpUrl, parameters: Map<String, Any>?) {
        // Gson writes a null map as the JSON text null, so a body is sent even when there are no
        // parameters.
        val body = gson.toJson(parameters).toRequestBody(MEDIA_TYPE.toMediaType())
        requestBuilder.post(body).url(httpUrl)
    }

    companion object {
        private const val MEDIA_TYPE = "application/json; charset=utf-8"
    }
}
