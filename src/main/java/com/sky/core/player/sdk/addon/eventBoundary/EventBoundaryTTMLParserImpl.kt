/*
 * Reads TTML metadata by handing validation, parsing and time conversion to a TTMLParser. Each raw
 * event it yields becomes a record through an EventBoundaryParser.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.sdk.addon.ttml.RawTTMLEvent
import com.sky.core.player.sdk.addon.ttml.RawTTMLEventExtractor
import com.sky.core.player.sdk.addon.ttml.TTMLParser
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl

internal class EventBoundaryTTMLParserImpl(
    private val ttmlParser: TTMLParser = TTMLParserImpl(listOf(RawTTMLEventExtractor())),
    private val eventBoundaryParser: EventBoundaryParser = EventBoundaryParserImpl(),
) : EventBoundaryTTMLParser {

    override fun canParse(timedTextMetaData: String) = ttmlParser.isValid(timedTextMetaData)

    override fun parse(timedTextMetaData: String): List<CommonEventData> =
        try {
            // Items that are not RawTTMLEvent are dropped. Event text that parses to null is
            // dropped, and so are records that fail isValid.
            ttmlParser.parse(timedTextMetaData)
                .filterIsInstance<RawTTMLEvent>()
                .mapNotNull { eventBoundaryParser.parse(it.event, it.startTime, it.endTime) }
                .filter { it.isValid }
        } catch (e: NoSuchElementException) {
            println(e.message)
            emptyList()
        } catch (e: IllegalArgumentException) {
            println(e.message)
            emptyList()
        }

    override fun parseTime(text: String?) = ttmlParser.parseTime(text)
}
