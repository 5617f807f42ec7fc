/*
 * Adds a login=true query parameter when an access token is available and the request has no
 * no-auth attribute.
 */
package com.sky.sport.group.network.data.interceptors

import com.sky.sport.group.network.domain.KtorInterceptor
import com.sky.sport.interfaces.login.AuthTokenProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.util.AttributeKey

class LoginParamInterceptor(
    private val tokenProvider: AuthTokenProvider
) : KtorInterceptor {
    override fun intercept(req: HttpRequestBuilder): HttpRequestBuilder {
        if (req.attributes.getOrNull(AttributeKey<Any>("no-auth")) == null) {
            // Only the token's presence matters; its value never reaches this request.
            tokenProvider.loadAccessTokenSync()?.let {
                req.parameter("login", "true")
            }
        }

        return req
    }
}
