/*
 * Holds a parsed playout response: the stream session, CDN endpoints, DRM, heartbeat, bookmark, ad
 * and tracking settings. A Session is either an Original or an SSAIModified wrapper that keeps its
 * Original, so the pre-SSAI stream URL can always be recovered.
 * convertToStreamVariantWindowDuration builds a stream variant from that original URL and, if the
 * variant reports a change, hands a rebuilt session to mutateSessionAndAsset, which rewrites the
 * endpoints and swaps session and asset together. Several properties are var, so these calls
 * change the object in place.
 */
package com.sky.core.player.addon.common.playout

import com.sky.core.player.addon.common.StreamVariantData

data class CommonPlayoutResponseData(
    var playbackType: CommonPlaybackType,
    var streamType: CommonStreamFormatType?,
    var session: Session,
    var protection: Protection?,
    var asset: Asset?,
    var heartbeat: Heartbeat?,
    var thirdPartyData: ThirdParty?,
    var bookmark: Bookmark?,
    var videoFormat: VideoFormat?,
    val durationMs: Long? = null,
    val rating: String? = null,
    val contentId: String? = null,
    val serviceKey: String? = null,
    val metadataToken: String? = null,
    /** pre-playout call asset id **/
    val prePlayoutId: String? = null,
    
    /** true when the response contains events for which a PIN is configured as mandatory **/
    val containsMandatoryPinEvents: Boolean = false,
    
    /** true when AirPlay support is enabled for the current asset **/
    val airPlaySupported: Boolean = false,
    /** advertising instructions for the current asset **/
    val adInstructions: AdInstructions? = null,
    
    val nielsenTrackingType: NielsenTrackingType? = null
) {
    
    sealed class Session {
        abstract val streamUrl: String
        abstract val adsUrl: String?
        
        data class SSAIModified(
            override val streamUrl: String,
            override val adsUrl: String?,
            val originalSession: Original,
            var resultCode: Int
        ) : Session()
        
        data class Original(
            override val streamUrl: String,
            override val adsUrl: String?
        ) : Session()
        
        /**
         * Chained modification keeps the first Original and the current resultCode. For example,
         * Original(a) becomes SSAIModified(b, original a, code 0), and calling again with c gives
         * SSAIModified(c, original still a, same code).
         */
        fun makeSSAIModified(streamUrl: String, adsUrl: String?): SSAIModified {
            return when (this) {
                is Original -> {
                    SSAIModified(streamUrl, adsUrl, this, 0)
                }
                is SSAIModified -> {
                    SSAIModified(streamUrl, adsUrl, this.originalSession, this.resultCode)
                }
            }
        }
    }
    
    data class ConvivaData(
        val userId: String,
    )
    
    data class FreewheelData(
        val userId: String?,
        val contentId: String?,
        val adCompatibilityEncodingProfile: String?,
        val adCompatibilityLegacyVodSupport: Boolean?,
    )
    
    data class ThirdParty(
        val conviva: ConvivaData?,
        val freewheel: FreewheelData?,
    )
    
    data class Asset(
        var endpoints: List<Cdn>,
        var format: Capabilities,
    )
    
    data class Cdn(
        val url: String,
        val adsUrl: String?,
        val name: String,
        val priority: Int?,
    )
    
    data class Bookmark(
        val positionMS: Long
    )
    
    data class Heartbeat(
        val url: String,
        val frequency: Int,
        val allowedMissed: Int
    )
    
    data class Capabilities(
        val transport: String,
        val protection: String,
        val vCodec: VideoCodec,
        val aCodec: AudioCodec,
        val container: String,
        val colorSpace: ColorSpace = ColorSpace.Unknown
    )
    
    data class AdInstructions(
        val daiPreRollEnabled: Boolean,
        val daiMidRollEnabled: Boolean
    ) {
        /**
         * Null flags fall back to DEFAULTS: AdInstructions() gives pre-roll false and mid-roll
         * true, while AdInstructions(null, false) gives both false.
         */
        constructor(daiPreRollEnabled: Boolean? = null, daiMidRollEnabled: Boolean? = null) : this(
            daiPreRollEnabled ?: DEFAULTS.daiPreRollEnabled,
            daiMidRollEnabled ?: DEFAULTS.daiMidRollEnabled,
        )
        /**
         * Computed once at construction from the two val flags, so it cannot go stale; DEFAULTS
         * yields true because mid-roll defaults to enabled.
         */
        val isDaiEnabled = daiPreRollEnabled || daiMidRollEnabled
        
        companion object {
            val DEFAULTS = AdInstructions(false, true)
            /**
             * Being an extension on a nullable receiver, it lets callers write
             * adInstructions.orDefaults() without a null check.
             */
            fun AdInstructions?.orDefaults() = this ?: DEFAULTS
        }
    }
    
    enum class VideoCodec {
        AVCI,
        DVCPRO100,
        IMX50,
        H264,
        H265,
        WMV,
        Unknown;
    }
    
    enum class AudioCodec {
        PCM,
        DolbyE,
        WMA9,
        AAC,
        Atmos,
        AC3,
        EAC3,
        Unknown
    }
    
    enum class NielsenTrackingType {
        DTVR,
        DCR,
        None
    }
    
    enum class ColorSpace {
        PQ,
        DisplayHDR,
        HDR10,
        HDR10Plus,
        DolbyVision,
        HLG,
        SLHDR1,
        SDR,
        Unknown
    }
    
    enum class VideoFormat {
        StandardDefinition,
        HighDefinition,
        UltraHighDefinition,
        Unknown;
    }
    
    @Suppress("ktlint:standard:max-line-length")
    data class Protection(
        val type: CommonDrmType,
        val assetId: String?,
        val licenceToken: String?,
        val userId: String?,
        val licenceAcquisitionUrl: String?,
        val deviceId: String?,
        val contentReference: String?
    )
    
    /**
     * For an Original session the stream URL itself is converted; for an SSAIModified session the
     * outer stream and ads URLs are kept and only the wrapped Original is rebuilt, with resultCode
     * carried over.
     */
    fun convertToStreamVariantWindowDuration(windowDuration: StreamVariantData.WindowDuration) {
        val streamVariant = getStreamVariantData()
        val session = when (val current = this.session) {
            is Session.Original -> Session.Original(streamVariant.convertTo(windowDuration), current.adsUrl)
            is Session.SSAIModified -> {
                Session.SSAIModified(
                    current.streamUrl,
                    current.adsUrl,
                    Session.Original(streamVariant.convertTo(windowDuration), current.originalSession.adsUrl),
                    current.resultCode
                )
            }
        }
        
        /**
         * When the variant reports no change, the rebuilt session is dropped and neither session
         * nor asset is touched.
         */
        if (streamVariant.isModified) {
            mutateSessionAndAsset(windowDuration, session)
        }
    }
    
    // Converted endpoints come first, followed by the original ones with their priorities shifted behind them.
    // Session and asset are only replaced when every endpoint URL was recognised.
    private fun mutateSessionAndAsset(windowDuration: StreamVariantData.WindowDuration, session: Session) {
        // Cleared inside the mapping lambda when any endpoint URL is unrecognised, and read after
        // the asset copy is built.
        var allRecognised = true
        // copy() gives a new Asset, and endpoints is reassigned rather than mutated, so the
        // current asset stays as it is unless the swap below happens; a null asset leaves this
        // null.
        val asset = asset?.copy()?.apply {
            val endpoints = this.endpoints.map {
                // Each endpoint is parsed with the asset's own codec and colour space; the outer
                // reference is used because inside apply the receiver is the copy.
                val currentStreamVariant = StreamVariantData.fromURL(
                    it.url,
                    playbackType,
                    this@CommonPlayoutResponseData.asset?.format?.vCodec ?: VideoCodec.Unknown,
                    this@CommonPlayoutResponseData.asset?.format?.colorSpace ?: ColorSpace.Unknown
                )
                if (currentStreamVariant is StreamVariantData.Unknown) {
                    allRecognised = false
                }
                // The converted endpoint keeps its ads URL, name and priority, so converted
                // entries sit at the original priorities.
                Cdn(currentStreamVariant.convertTo(windowDuration), it.adsUrl, it.name, it.priority)
            }.toMutableList()
            
            // Until the assignment below, this.endpoints still holds the originals, so the shift
            // uses their count. With priorities 1 and 2, the converted pair keeps 1 and 2 and the
            // originals become 3 and 4; a null priority stays null.
            this.endpoints.forEach {
                endpoints.add(
                    Cdn(
                        it.url,
                        it.adsUrl,
                        it.name,
                        it.priority?.plus(this.endpoints.size)
                    )
                )
            }
            
            this.endpoints = endpoints
        }
        
        // Session and asset change together or not at all; when asset is null, only the session is
        // replaced.
        if (allRecognised) {
            this.session = session
            this.asset = asset
        }
    }
    
    /**
     * Always reads the original (pre-SSAI) URL, so converting again starts from the unmodified
     * stream; the cast cannot fail because Session has only these two subclasses.
     */
    private fun getStreamVariantData(): StreamVariantData {
        return StreamVariantData.fromURL(
            (session as? Session.Original ?: (session as Session.SSAIModified).originalSession).streamUrl,
            playbackType,
            this.asset?.format?.vCodec ?: VideoCodec.Unknown,
            this.asset?.format?.colorSpace ?: ColorSpace.Unknown
        )
    }
    
    /**
     * Returns the same variant as getStreamVariantData; the when lists both sealed subclasses, so
     * every session goes through the same original-URL lookup.
     */
    fun getStreamVariant(): StreamVariantData {
        return when (session) {
            is Session.Original, is Session.SSAIModified -> {
                StreamVariantData.fromURL(
                    (session as? Session.Original ?: (session as Session.SSAIModified).originalSession).streamUrl,
                    playbackType,
                    this.asset?.format?.vCodec ?: VideoCodec.Unknown,
                    this.asset?.format?.colorSpace ?: ColorSpace.Unknown
                )
            }
        }
    }
}
