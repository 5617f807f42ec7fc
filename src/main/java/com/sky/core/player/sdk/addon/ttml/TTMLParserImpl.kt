package com.sky.core.player.sdk.addon.ttml

import util.xml.Xml

/**
 * An implementation of TTMLParser that extracts events from
 * TTML timed text metadata.
 */
class TTMLParserImpl(
    private val ttmlEventExtractors: List<TTMLEventExtractor<*>>
) : TTMLParser {

    /**
     * The text checks run first, so the full XML parse runs only when every required tag and
     * attribute appears in the text.
     */
    override fun isValid(timedTextMetaData: String): Boolean =
        REQUIRED_TAGS.none { !timedTextMetaData.containsTag(it) } &&
                REQUIRED_ATTR.none { !timedTextMetaData.containsAttr(it) } &&
                timedTextMetaData.isXml()

    override fun parse(timedTextMetaData: String): List<TTMLEvent> {
        val captionParagraphs = mutableListOf<TTMLEvent>()

        // Blank input returns an empty list without parsing.
        if (timedTextMetaData.isNotBlank()) {
            try {
                // Only p elements under body/div that hold a span are read. Every extractor sees
                // each span, so one paragraph can yield several events.
                Xml(timedTextMetaData)
                    .child(BODY_XML_TAG_NAME)?.child(DIV_XML_TAG_NAME)?.children(P_XML_TAG_NAME)?.forEach { p ->
                        p.child(SPAN_XML_TAG_NAME)?.let { span ->
                            val startTime = p.attribute(BEGIN_TIME_ATTR) ?: ""
                            // A missing begin or end attribute is passed on as an empty string.
                            val endTime = p.attribute(END_TIME_ATTR) ?: ""
                            captionParagraphs.addAll(
                                ttmlEventExtractors
                                    .mapNotNull { extractor ->
                                        extractor.toTTMLEvent(
                                            startTime = startTime,
                                            endTime = endTime,
                                            event = span.text
                                        )
                                    }
                            )
                        }
                    }
            } catch (e: NoSuchElementException) {
                // A parse failure is logged, and any events gathered before it are still returned.
                println(e.message)
            } catch (e: IllegalArgumentException) {
                println(e.message)
            }
        }

        return captionParagraphs
    }

    /**
     * Null input gives 0. So does a value with no colon that contains '-', a clock string the
     * pattern cannot match, or an unparsable number.
     */
    override fun parseTime(text: String?): Long =
        try {
            if (text == null) {
                0
            } else if (text.indexOf(':') == -1) {
                if (text.indexOf('-') != -1) {
                    0
                } else {
                    // A value with no colon is read as seconds, such as "999.027", which gives
                    // 999027.
                    parseMillisecondsOffset(text)
                }
            } else {
                // "01:02:03.004" gives 4 + 3*1000 + 2*60000 + 1*3600000 = 3723004.
                parseTimeOffset(text)
            }
        } catch (e: NumberFormatException) {
            0
        }

    /**
     * Strips every character other than digits and dots from the
     * given string and parses the rest as a number of seconds.
     *
     * @param text A string representing the offset in seconds
     *
     * @return The offset in milliseconds
     */
    private fun parseMillisecondsOffset(text: String): Long =
        text.replace("[^\\d.]".toRegex(), "").toBigDecimal().movePointRight(3).toLong()

    /**
     * Calculates and returns the time offset, in milliseconds, of
     * the given time string.
     *
     * @param time A string containing a TTML formatted time (hh:mm:ss.xxx)
     *
     * @return Milliseconds representation of the given time
     */
    private fun parseTimeOffset(time: String): Long =
        PATTERN.toRegex().find(time)?.let { matchResult ->
            0L.plus(matchResult.groupValues[4].padEnd(3, '0').take(3).toLong())
                .plus(matchResult.groupValues[3].toInt() * SECOND_IN_MILLIS)
                .plus(matchResult.groupValues[2].toInt() * MINUTE_IN_MILLIS)
                .plus(matchResult.groupValues[1].toInt() * HOUR_IN_MILLIS)
        } ?: 0L

    /**
     * Determines whether the receiving string contains the
     * given tag.
     *
     * @param tag A tag name
     *
     * @return True if the receiver string contains the given tag
     */
    private fun String.containsTag(tag: String) = contains("<$tag")

    /**
     * Determines whether the receiving string represents a valid
     * XML document.
     *
     * @return True if the received string is parsable as an XML document
     */
    private fun String.isXml(): Boolean =
        try {
            // Other exception types thrown by the parse are not caught here and reach the caller.
            Xml(this)
            true
        } catch (e: NoSuchElementException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }

    /**
     * Determines whether the receiving string contains the
     * given attribute.
     *
     * @param attr An attribute name
     *
     * @return True if the receiver string contains the given attribute
     */
    private fun String.containsAttr(attr: String) = contains("$attr=\"")

    private companion object {
        const val P_XML_TAG_NAME = "p"
        const val SPAN_XML_TAG_NAME = "span"
        const val BODY_XML_TAG_NAME = "body"
        const val DIV_XML_TAG_NAME = "div"
        const val BEGIN_TIME_ATTR = "begin"
        const val END_TIME_ATTR = "end"
        // Groups 1 to 4 are hours, minutes, seconds and fraction. A match may occur anywhere in
        // the string.
        const val PATTERN = "([\\d]+):([\\d]+):([\\d]+)\\.([\\d]+)"

        val REQUIRED_TAGS =
            listOf(
                BODY_XML_TAG_NAME,
                DIV_XML_TAG_NAME,
                P_XML_TAG_NAME,
                SPAN_XML_TAG_NAME
            )
        val REQUIRED_ATTR =
            listOf(
                BEGIN_TIME_ATTR,
                END_TIME_ATTR
            )

        private const val SECOND_IN_MILLIS = 1000L
        private const val MINUTE_IN_MILLIS = 60000L
        private const val HOUR_IN_MILLIS = 3600000L
    }
}
