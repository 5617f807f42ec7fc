/*
 * Adds each parameter to the URL as a query parameter and sets up the inherited requestBuilder as
 * a GET on the result.
 */
package com.sky.core.player.sdk.addon.networkLayer

import okhttp3.HttpUrl

class QueryParamEncoder : NetworkRequestBuilder() {

    override fun prepareRequest(httpUrl: HttpUrl, parameters: Map<String, Any>?) {
        // One URL builder is carried through the fold, so {a=1, b=true} on /x gives /x?a=1&b=true;
        // a null map keeps the URL as it is.
        val newUrl = parameters?.entries?.fold(httpUrl.newBuilder()) { builder, (key, value) ->
            builder.addQueryParameter(key, value.toString())
        }?.build() ?: httpUrl
        requestBuilder.get().url(newUrl)
    }

}
