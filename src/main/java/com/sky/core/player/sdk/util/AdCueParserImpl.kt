package com.sky.core.player.sdk.util

import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.sdk.addon.scte35Parser.AdCueGenerator
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationTypeId

/**
 * [AdCueParser] over the SDK's SCTE-35 reader, [AdCueGenerator] (written from its caller, the session's ad manager):
 * a cue comes from the start of an ad opportunity, any segmentation type but the content's identification.
 */
internal class AdCueParserImpl : AdCueParser {
    private val generator = AdCueGenerator()

    override fun parseSignal(signal: Pair<Long, String>): AdCue? =
        generator.generateAdCue(signal, SegmentationTypeId.values().filter { it != SegmentationTypeId.CONTENT_IDENTIFICATION })
}
