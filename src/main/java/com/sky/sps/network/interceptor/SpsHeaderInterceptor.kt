/*
 * Adds the SPS headers and a signature to each outgoing OkHttp request. When
 * signatureValidationRequired is set, it also checks the response signature before returning the
 * response. intercept rewrites the request through withSkyHeaders. That calls buildSkyHeaders,
 * which copies matching existing headers, adds token, location, device and flag headers, and signs
 * the finished map last. Callers pass per-request options as the flag headers named in the
 * companion object, and these are removed before sending. For validation the response body is read
 * once into a string, verified, then reattached as a new body.
 */
package com.sky.sps.network.interceptor

import com.sky.sps.account.AccountManager
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.exception.SpsInvalidSignatureException
import com.sky.sps.network.exception.SpsNoLocationPermissionGivenException
import com.sky.sps.network.header.SpsHeaderSignatureParams
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.utils.CollectionUtils
import com.sky.sps.utils.LocationManagerUtils
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class SpsHeaderInterceptor(
    private val spsAccountManager: AccountManager,
    private val spsHeaderUtils: SpsHeaderUtils,
    private val okHttpUtils: OkHttpUtils,
    private val countryCodeResolver: CountryCodeResolver,
    private val postalCodeResolver: PostalCodeResolver,
    private val clientAppId: String,
    private val providerName: String,
    dataManager: SpsDataManager,
    private val signatureValidationRequired: Boolean,
    private val activeTerritory: String?,
    private val language: String?
) : Interceptor {

    /**
     * Copied from dataManager once at construction; each request reuses these values rather than
     * reading dataManager again.
     */
    private val territory = dataManager.territory
    private val agentString = dataManager.agentString
    private val proposition: String = dataManager.proposition.name
    private val deviceType: String = dataManager.deviceInfo.type
    private val platform: String = dataManager.deviceInfo.platform

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is rewritten before proceeding, so the signature is computed over the
        // headers actually sent.
        val response = chain.proceed(withSkyHeaders(chain.request()))

        return if (signatureValidationRequired) {
            response.validateResponse()
        } else {
            response
        }
    }

    private fun withSkyHeaders(original: Request): Request {
        val builder = original.newBuilder()
        // header() replaces any existing value with the same name, so computed headers override
        // ones set by the caller.
        buildSkyHeaders(original).forEach {
            builder.header(it.key, it.value)
        }
        // Flag headers are only inputs to buildSkyHeaders; removing them after it has run keeps
        // them out of the sent request.
        builder.removeSkyHeaders()
        return builder.build()
    }

    private fun Response.validateResponse(): Response {
        // string() consumes the body stream, so the response must be rebuilt with the text
        // afterwards. A null body gives a null payload, which fails verification.
        val payload = body?.string()
        if (!verifySignature(payload)) {
            throw SpsInvalidSignatureException()
        }
        return replaceBody(payload)
    }

    private fun buildSkyHeaders(request: Request): Map<String, String> {
        // Existing headers whose name matches the sky prefix pattern are kept with lowercased
        // names; a repeated name keeps its last value because associate overwrites.
        val headers = request.headers
            .asSequence()
            .filter { SpsHeaderUtils.PREFIX_PATTERN_SKY_HEADER.matcher(it.first).find() }
            .associate {
                val name = it.first.lowercase(Locale.ROOT)
                name to it.second
            }
            .toMutableMap()

        // The user token header is added only when a token is present.
        spsAccountManager.getOttToken()?.let {
            headers["x-skyott-usertoken"] = it
        }

        // Null or empty country and postal codes are left out rather than sent blank. A missing
        // permission is rethrown as an IOException subclass, which the OkHttp call reports as a
        // failure.
        try {
            countryCodeResolver.getCountryCode()?.let {
                if (it.isNotEmpty()) {
                    headers["x-skyott-country"] = it
                }
            }
            postalCodeResolver.getPostalCode()?.let {
                if (it.isNotEmpty()) {
                    headers["x-skyott-postalCode"] = it
                }
            }
        }  catch (exception: LocationManagerUtils.LocationException.NoLocationPermissionException) {
            throw SpsNoLocationPermissionGivenException(exception)
        }

        headers["x-skyott-territory"] = territory
        headers["x-skyott-agent"] = agentString
        headers["x-skyott-provider"] = providerName
        if (request.hasFlag(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG)) {
            headers["x-skyott-pinoverride"] = "true"
        }
        if (request.hasFlag(SPS_HEADER_INTERCEPTOR_COPPA_FLAG)) {
            headers["x-skyott-coppa"] = "true"
        }
        if (request.hasFlag(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG)) {
            headers["x-skyott-preplayout"] = "true"
        }
        // A fresh id is generated on each pass, so a retried request gets a new id.
        headers["x-skyint-requestid"] = UUID.randomUUID().toString()
        headers["x-skyott-proposition"] = proposition
        headers["x-skyott-device"] = deviceType
        headers["x-skyott-platform"] = platform
        activeTerritory?.let {
            headers["x-skyott-activeterritory"] = it
        }
        language?.let {
            headers["x-skyott-language"] = it
        }
        // The journey context is passed through verbatim from the caller's internal header.
        request.headers[SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT]?.let {
            headers["x-skyott-journeyContext"] = it
        }
        // The signature helper receives the complete map, so this must run after every other
        // header is set.
        headers["x-sky-signature"] = computeSignature(request, headers)
        return headers
    }

    /**
     * Signs the request side: the payload is the request body as text, the version is fixed at 1.0
     * and there is no response code.
     */
    private fun computeSignature(
        request: Request,
        headers: Map<String, String>
    ): String {
        val params = SpsHeaderSignatureParams(
            appId = clientAppId,
            version = "1.0",
            httpMethod = request.method,
            uri = okHttpUtils.getUriForSignature(request.url),
            payload = okHttpUtils.requestBodyToString(request.body),
            responseHttpCode = null
        )

        return spsHeaderUtils.buildSignatureHeader(
            headers,
            params
        )
    }

    /**
     * Verifies using the original request's method and URI together with the response code and
     * body. Multi-valued response headers are flattened before checking, and a null payload
     * returns false without calling the validator.
     */
    private fun Response.verifySignature(payload: String?): Boolean {
        return payload?.let {
            val params = SpsHeaderSignatureParams(
                appId = clientAppId,
                version = "1.0",
                httpMethod = request.method,
                uri = okHttpUtils.getUriForSignature(request.url),
                payload = payload,
                responseHttpCode = code
            )
            val responseHeaders = CollectionUtils.convertMultiMapToMap(headers.toMultimap())
            spsHeaderUtils.validateSignatureHeader(responseHeaders, params)
        } ?: false
    }

    /**
     * Reached only after verification succeeded, so payload is non-null here; the new body keeps
     * the original content type.
     */
    private fun Response.replaceBody(payload: String?): Response {
        val responseBuilder = newBuilder()
        body?.let { originalBody ->
            payload?.let {
                responseBuilder.body(payload.toResponseBody(originalBody.contentType()))
            }
        }
        return responseBuilder.build()
    }

    private fun Request.Builder.removeSkyHeaders() {
        removeHeader(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG)
        removeHeader(SPS_HEADER_INTERCEPTOR_COPPA_FLAG)
        removeHeader(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG)
        removeHeader(SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT)
    }

    /**
     * A flag counts as set only when its header text equals "true" ignoring case; any other value,
     * or no header, means false.
     */
    private fun Request.hasFlag(flag: String): Boolean {
        return headers[flag]?.toBoolean() ?: false
    }

    /**
     * Header names callers set to pass per-request options; this interceptor reads them and then
     * strips them.
     */
    companion object {
        const val SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG = "is-prefetch-flag"
        const val SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG = "spslib-pinoverride-flag"
        const val SPS_HEADER_INTERCEPTOR_COPPA_FLAG = "spslib-coppa-flag"
        const val SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT = "spslib-journey-context"
    }
}
