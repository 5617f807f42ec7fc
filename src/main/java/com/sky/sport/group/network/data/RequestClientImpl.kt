/*
 * Implements the app's request client over a shared Ktor HttpClient. Each call fills a fresh
 * HttpRequestBuilder with the URL, headers, attributes, timeout and method, then wraps it in an
 * HttpStatement bound to the client. It executes the statement and wraps the HttpResponse in
 * ResponseImpl. The short get and post overloads delegate to the full ones with empty header and
 * attribute maps.
 */
package com.sky.sport.group.network.data

import app.network.RequestClientTimeoutConfigurer
import app.network.RequestTimeoutConfigurer
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.network.Response
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RequestClientImpl(private val client: HttpClient) : RequestClient {

    // Request timeout in milliseconds, applied to every call
    @JvmField
    val defaultTimeout = 20.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

    override suspend fun get(
        url: String,
        headers: Map<String, String>,
        attributes: Map<String, Any>
    ): Response {
        return HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(url)
                headers.forEach { header -> this.headers.append(header.key, header.value) }
                attributes.entries.forEach {
                    // Each map entry becomes a request attribute keyed by its string name, so
                    // interceptors and plugins can read per-call values.
                    this.attributes.put(AttributeKey(it.key), it.value)
                }
                timeout(RequestTimeoutConfigurer(this@RequestClientImpl))
                method = HttpMethod.Get
            },
            client = client
        )
            .execute()
            .let(::ResponseImpl)
    }

    @OptIn(InternalAPI::class, ExperimentalStdlibApi::class)
    override suspend fun post(
        url: String,
        data: Any?,
        headers: Map<String, String>,
        attributes: Map<String, Any>
    ): Response {
        return HttpStatement(
            builder = HttpRequestBuilder().apply {
                url(url)
                // Every POST is labelled as JSON, even when data is null or is already-encoded
                // OutgoingContent.
                contentType(ContentType.Application.Json)
                // The body and its type info are chosen from the runtime kind of data. Null sends
                // NullBody, and ready-made OutgoingContent is sent as is with no type info. Any
                // other object is tagged as Any? for the client's body pipeline to convert.
                when (data) {
                    null -> {
                        body = NullBody
                        val type = typeOf<Any?>()
                        bodyType = typeInfoImpl(type.javaType, Any::class, type)
                    }
                    is OutgoingContent -> {
                        body = data
                        bodyType = null
                    }
                    else -> {
                        body = data
                        val type = typeOf<Any?>()
                        bodyType = typeInfoImpl(type.javaType, Any::class, type)
                    }
                }
                headers.forEach { header -> this.headers.append(header.key, header.value) }
                attributes.entries.forEach {
                    this.attributes.put(AttributeKey(it.key), it.value)
                }
                // Unlike get, post uses RequestClientTimeoutConfigurer.
                timeout(RequestClientTimeoutConfigurer(this@RequestClientImpl))
                method = HttpMethod.Post
            },
            client = client
        )
            .execute()
            .let(::ResponseImpl)
    }

    /**
     * Convenience overload with no headers or attributes.
     */
    override suspend fun get(url: String): Response {
        return get(url = url, headers = emptyMap(), attributes = emptyMap())
    }

    /**
     * Accepts only non-null data; use the full overload to send a null body.
     */
    override suspend fun post(url: String, data: Any): Response {
        return post(url = url, data = data, headers = emptyMap(), attributes = emptyMap())
    }
}
