/*
 * Hook that receives a Ktor request builder and returns the builder to use.
 */
package com.sky.sport.group.network.domain

import io.ktor.client.request.HttpRequestBuilder

interface KtorInterceptor {
    fun intercept(req: HttpRequestBuilder): HttpRequestBuilder
}
