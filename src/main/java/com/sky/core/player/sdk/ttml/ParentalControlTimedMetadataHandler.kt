/*
 * Decodes event message bytes to a string, parses it as TTML with a raw-event extractor, and
 * splits the first raw event's text into key/value pairs that are added to the metadata tags.
 */
package com.sky.core.player.sdk.ttml

import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.sdk.addon.ttml.RawTTMLEvent
import com.sky.core.player.sdk.addon.ttml.RawTTMLEventExtractor
import com.sky.core.player.sdk.addon.ttml.TTMLParser
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl

class ParentalControlTimedMetadataHandler : TimedMetadataHandler() {

    private val ttmlParser: TTMLParser = TTMLParserImpl(listOf(RawTTMLEventExtractor()))

    private fun getSpanData(p: String?): String? {
        // Null input or a parse with no RawTTMLEvent gives null, so no tags are added; raw events
        // after the first are ignored.
        val attributes = p?.let { ttmlParser.parse(it) }
            ?.filterIsInstance<RawTTMLEvent>()
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.event

        return attributes
    }

    override fun addMessageDataTags(
        messageDataByteArray: ByteArray,
        commonTimedMetaData: CommonTimedMetaData
    ) {
        getSpanData(String(messageDataByteArray))?.let {
            commonTimedMetaData.tags.putAll(extractSpanData(it))
        }
    }
}
