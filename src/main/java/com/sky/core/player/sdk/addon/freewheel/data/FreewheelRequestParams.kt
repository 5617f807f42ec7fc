/*
 * Gathers the parts of a Freewheel ad request and builds its URL on demand. The secondary
 * constructor fills the base URL, the global parameters and the key-values from configuration and
 * playout response data. requestUrl joins them through the URL encoder on each read, so later
 * edits to the maps appear in the next read.
 */
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration

/**
 * class to hold url parameters and keyvalues to use when making an adRequest to freewheel
 */
internal class FreewheelRequestParams(urlEncoder: URLEncoder, val timeout: Long) {

    /**
     * Stays empty unless the secondary constructor or a caller sets it, and requestUrl reads it as
     * it is.
     */
    var baseUrl: String = ""
    val globalParameters: MutableMap<String, String> = mutableMapOf()
    val keyValues: MutableMap<String, String> = mutableMapOf()

    private val urlEncoder: URLEncoder

    /**
     * Recomputed on every read as baseUrl, then the encoded global parameters, ';', the encoded
     * key-values and a final ';'.
     */
    val requestUrl: String
        get() = StringBuilder(baseUrl)
            .append(
                urlEncoder.mapToEncodeString(
                    globalParameters,
                    preEncodedParameters
                )
            )
            .append(QUERYSTRING_SEPARATOR)
            .append(urlEncoder.mapToEncodeString(keyValues, preEncodedParameters))
            .append(QUERYSTRING_SEPARATOR)
            .toString()

    init {
        this.urlEncoder = urlEncoder
    }

    /**
     * Delegates to the primary constructor first, so the encoder is already set before the maps
     * are filled.
     */
    constructor(
        configData: FreewheelConfiguration,
        timeout: Long,
        playoutResponseData: CommonPlayoutResponseData,
        urlEncoder: URLEncoder
    ) : this(urlEncoder, timeout) {
        val freewheelData = playoutResponseData.thirdPartyData?.freewheel

        val userId = freewheelData?.userId
        val flags = if (configData.flags.isNullOrEmpty()) {
            DEFAULT_FLAGS
        } else {
            val flagsBuilder = StringBuilder()
            // For example, flags "a,b," split into a, b and an empty tail, which dropLastWhile
            // removes, giving "+a+b".
            configData.flags.split(",").dropLastWhile { it.isEmpty() }.forEach {
                flagsBuilder.append("+").append(it)
            }
            flagsBuilder.toString()
        }

        // The mediator path follows the server directly and is closed by '?', so requestUrl
        // appends the encoded global parameters as the query string.
        baseUrl =
            configData.server + (configData.mediator ?: DEFAULT_MEDIATOR) + '?'

        globalParameters["resp"] = RESPONSE_TYPE
        globalParameters["prof"] = configData.profile
        // Missing freewheel data or a missing content id leaves caid as an empty string.
        globalParameters["caid"] = playoutResponseData.thirdPartyData?.freewheel?.contentId ?: ""
        globalParameters["nw"] = configData.networkId
        globalParameters["vcid"] = userId ?: ""
        globalParameters["flag"] = flags
        globalParameters["csid"] = configData.deviceType
        globalParameters["metr"] = METR_VALUE

        val networkId: String = configData.networkId
        // Joins the network id and the user id with a colon, so network 123 and user abc give
        // 123:abc.
        keyValues["_fw_vcid2"] = "$networkId:$userId"
    }

    companion object {
        private const val DEFAULT_MEDIATOR = "ad/g/1"
        private const val DEFAULT_FLAGS = "+sltp+slcb+vicb+qtcb"
        private const val METR_VALUE = "7"
        private const val RESPONSE_TYPE = "vmap1"
        private const val QUERYSTRING_SEPARATOR = ";"
        private val preEncodedParameters = arrayOf("amznslots")
    }
}
