/*
 * Runs HTTP requests over OkHttp as suspend calls. call moves to the IO dispatcher, builds an
 * OkHttp Call through a method-specific encoder, and then awaits it under a coroutine timeout. The
 * callback-based enqueue is bridged into a cancellable coroutine, so cancelling the coroutine also
 * cancels the HTTP call. Non-2xx responses and IO failures become NetworkApiException, and both
 * socket and coroutine timeouts become NetworkApiTimeoutException.
 */
package com.sky.core.player.sdk.addon.networkLayer

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response

internal class NativeNetworkApi(
    private val deviceContext: DeviceContext,
    okHttpClient: OkHttpClient,
) : NetworkApi {
    private val log = getLogger("CvsdkOkHttp")

    private val gson: Gson = GsonBuilder().create()
    /**
     * Derived from the injected client with newBuilder, so it shares that client's connection
     * pool, and given a fixed connect timeout and a RequestTimeoutInterceptor.
     */
    private val okHttpClient: OkHttpClient = okHttpClient.newBuilder().apply {
        connectTimeout(Request.defaultConnectTimeout, TimeUnit.MILLISECONDS)
        addInterceptor(RequestTimeoutInterceptor())
    }.build()

    init {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, log, null, "NativeNetworkApi created with $okHttpClient")
        }
    }

    /**
     * withTimeout signals expiry with a TimeoutCancellationException, which is a
     * CancellationException. Rethrowing it as NetworkApiTimeoutException makes callers see a
     * network error instead of treating the timeout as ordinary cancellation.
     */
    internal suspend fun <R> applyTimeout(timeout: Long, block: suspend () -> R): R {
        return try {
            withTimeout(timeout) {
                block()
            }
        } catch (e: TimeoutCancellationException) {
            throw NetworkApiTimeoutException(e.getMessageOrToString())
        }
    }

    /** This call function will throw: [CancellationException] for coroutine cancellations, and [NetworkApiException] on errors. */
    override suspend fun call(request: Request): NetworkCallResult = withContext(Dispatchers.IO) {
        // The call is built before the timer starts, so only the network wait counts against
        // request.timeout, which is customTimeout or else 10000 ms.
        val call = buildOkHttpCall(request)
        applyTimeout(request.timeout) {
            await(call)
        }
    }

    internal suspend fun await(call: Call): NetworkCallResult {
        // When withTimeout or a caller cancels the coroutine, the cancellation hook cancels the
        // OkHttp call, so it does not keep running.
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Only 2xx codes resume with a result; other codes resume with an exception
                    // that holds the body text and the status code.
                    if (response.isSuccessful) {
                        continuation.resume(response.toCallResult())
                    } else {
                        continuation.resumeWithException(response.toNetworkApiException())
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e.toNetworkApiException())
                }
            })
        }
    }

    /**
     * Only get and post are supported; any other method throws IllegalArgumentException. The
     * device user agent replaces any caller header whose key is exactly User-Agent.
     */
    internal fun buildOkHttpCall(request: Request): Call {
        val requestFactory = getRequestFactory(request.httpMethod)

        requestFactory.prepareRequest(request.url.toHttpUrl(), request.parameters)

        val mergedHeaders = request.headers.toMutableMap()
        mergedHeaders[USER_AGENT] = deviceContext.userAgent
        val headers = mergedHeaders.toHeaders()

        with(requestFactory.requestBuilder) {
            headers(headers)
            // The tag is added only when a custom timeout was given, narrowed to Int milliseconds;
            // the default timeout is never tagged.
            request.intTimeout?.let { tag(NetworkResponseCode::class.java, NetworkResponseCode(it)) }
            return okHttpClient.newCall(build())
        }
    }

    private fun getRequestFactory(httpMethod: HttpMethod) = when (httpMethod) {
        HttpMethod.post -> JsonBodyEncoder(gson)
        HttpMethod.get -> QueryParamEncoder()
        else -> throw IllegalArgumentException("Unsupported HTTP method: $httpMethod")
    }

    /**
     * A missing body gives an empty string. Reading consumes the body, so each response can be
     * read only once.
     */
    private fun bodyAsString(response: Response): String {
        return response.body?.string().orEmpty()
    }

    private fun Response.toCallResult(): NetworkCallResult {
        return NetworkCallResult(code, bodyAsString(this))
    }

    /**
     * A socket timeout from OkHttp becomes NetworkApiTimeoutException, matching the coroutine
     * timeout path; other IO errors carry no status code.
     */
    private fun IOException.toNetworkApiException(): NetworkApiException {
        return when (this) {
            is SocketTimeoutException -> {
                NetworkApiTimeoutException(getMessageOrToString())
            }

            else -> NetworkApiException(getMessageOrToString(), null)
        }
    }

    /**
     * For example, a 404 with body "Not found" gives the message "Not found, status code: 404".
     */
    private fun Response.toNetworkApiException(): NetworkApiException {
        return NetworkApiException(bodyAsString(this), code)
    }

    private fun Exception.getMessageOrToString(): String = message ?: toString()

    private companion object {
        const val USER_AGENT = "User-Agent"
    }
}
