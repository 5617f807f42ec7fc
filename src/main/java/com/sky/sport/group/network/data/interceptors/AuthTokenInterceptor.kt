/*
 * Adds bearer authorization to an outgoing Ktor request unless the request is marked with a
 * no-auth attribute.
 */
package com.sky.sport.group.network.data.interceptors

import com.sky.sport.group.network.domain.KtorInterceptor
import com.sky.sport.interfaces.login.AuthTokenProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

class AuthTokenInterceptor(
    private val tokenProvider: AuthTokenProvider
) : KtorInterceptor {
    override fun intercept(req: HttpRequestBuilder): HttpRequestBuilder {
        if (req.attributes.getOrNull(AttributeKey<Any>("no-auth")) == null) {
            // With no access token, nothing is added, not even the provider header.
            tokenProvider.loadAccessTokenSync()?.let {
                req.headers.append("Authorization", "Bearer $it")
                // Nested so the provider header is only sent next to an Authorization header; a
                // null provider token just omits it.
                tokenProvider.loadWholesaleProviderTokenSync()?.let { providerToken ->
                    req.headers.append("X-SkyGDP-Provider", providerToken)
                }
            }
        }

        // Returns the same builder it was given, changed in place.
        return req
    }
}
