/*
 * Models server-side ad insertion settings as a sealed hierarchy, so a `when` over
 * SSAIConfiguration can be exhaustive. RalneTix is itself sealed, and AccountInfo holds the proxy
 * endpoint, an optional auth key and VOD base URLs keyed by stream format.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.playout.CommonStreamFormatType

public sealed class SSAIConfiguration {
    public sealed class RalneTix : SSAIConfiguration() {
        public data class AccountInfo(
            val proxyEndpoint: String,
            val authKey: String?,
            val streamTypeToVodBaseUrl: Map<CommonStreamFormatType, String>,
            val vodUhdBaseUrl: String? = null
        ) : RalneTix() {
            /**
             * Takes a single base URL and maps both HLS and DASH to it, so the caller need not
             * build the map; any other format type gets no entry.
             */
            public constructor(
                proxyEndpoint: String,
                authKey: String?,
                streamTypeToVodBaseUrl: String,
                vodUhdBaseUrl: String? = null
            ) : this(
                proxyEndpoint = proxyEndpoint,
                authKey = authKey,
                streamTypeToVodBaseUrl = mapOf(
                    CommonStreamFormatType.HLS to streamTypeToVodBaseUrl,
                    CommonStreamFormatType.DASH to streamTypeToVodBaseUrl
                ),
                vodUhdBaseUrl = vodUhdBaseUrl
            )
        }
    }
}
