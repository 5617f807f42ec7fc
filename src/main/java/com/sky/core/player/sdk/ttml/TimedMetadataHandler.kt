/*
 * Turns the event message entries of a media3 Metadata into CommonTimedMetaData objects, one per
 * entry. The companion picks a handler by scheme URI. The handler's private populate step adds the
 * shared tags and then calls the overridable addMessageDataTags hook, where subclasses add
 * scheme-specific tags; the base hook adds nothing.
 */
package com.sky.core.player.sdk.ttml

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import java.math.BigDecimal

abstract class TimedMetadataHandler {

    private fun populateCommonTimedMetadata(
        presentationTimeInSeconds: BigDecimal,
        entry: EventMessage,
        commonTimedMetaData: CommonTimedMetaData
    ) {
        commonTimedMetaData.addTag(TAG_NAME_TYPE, TAG_VALUE_EMSG_TYPE)
        commonTimedMetaData.addTag(TAG_NAME_SCHEME_ID_URI, entry.schemeIdUri)
        commonTimedMetaData.addTag(TAG_NAME_MESSAGE_DATA, String(entry.messageData))
        commonTimedMetaData.addTag(TAG_NAME_PRESENTATION_TIME, presentationTimeInSeconds.toString())
        commonTimedMetaData.addTag("text", String(entry.messageData))
        // The hook runs after all base tags are in place.
        addMessageDataTags(entry.messageData, commonTimedMetaData)
    }

    open fun addMessageDataTags(
        messageDataByteArray: ByteArray,
        commonTimedMetaData: CommonTimedMetaData
    ) = Unit

    /**
     * Splits on commas, then splits each piece on '='. Pieces without exactly one '=' are dropped,
     * a repeated key keeps its last value, and whitespace is not trimmed. Example:
     * "a=1,b,c=2=3,a=4" gives {a=4}, since "b" and "c=2=3" are dropped.
     */
    fun extractSpanData(spanData: String): Map<String, String> = spanData
        .split(",")
        .map { it.split("=") }
        .filter { it.size == 2 }
        .associate { it[0] to it[1] }


    companion object {
        const val TAG_VALUE_EMSG_TYPE = "EMsg"
        const val TAG_NAME_TYPE = "type"
        const val TAG_VALUE_ID3_TYPE = "Id3"
        const val TAG_NAME_SCHEME_ID_URI = "schemeIdUri"
        const val TAG_NAME_PRESENTATION_TIME = "presentationTime"
        const val TAG_NAME_MESSAGE_DATA = "messageData"

        /**
         * Entries that are not EventMessage are skipped, so the result can be empty; every result
         * gets the same presentation time.
         */
        fun convertEventMessageToCommonTimedData(
            presentationTimeInSeconds: BigDecimal,
            metadata: Metadata
        ): List<CommonTimedMetaData> {
            return mutableListOf<CommonTimedMetaData>().apply {
                metadata.entries.filterIsInstance<EventMessage>().forEach {
                    val commonTimedMetaData = CommonTimedMetaData()
                    getParser(it.schemeIdUri)
                        .populateCommonTimedMetadata(
                            presentationTimeInSeconds,
                            it,
                            commonTimedMetaData
                        )

                    add(commonTimedMetaData)
                }
            }
        }

        /**
         * Retrieves the appropriate handler for the EventMessage based on its scheme URI.
         *
         * @param schemeUri - The scheme URI to identify the type of handler needed.
         * @return The appropriate TimedMetadataHandler for the given schemeUri.
         */
        private fun getParser(schemeUri: String): TimedMetadataHandler {
            // getSchemeId gives null for an unknown URI, which falls to the raw handler; a new
            // handler instance is made for each entry.
            return when (SupportedSchemeId.getSchemeId(schemeUri)) {
                SupportedSchemeId.PARENTAL_CONTROL_SCHEME, SupportedSchemeId.INBAND_CONTROL_SCHEME -> ParentalControlTimedMetadataHandler()
                else -> RawTimedMetadataHandler()
            }
        }

        internal val Metadata.entries: Sequence<Metadata.Entry>
            get() = sequence {
                // Yields entries lazily by index, from 0 to length() - 1.
                for (i in 0 until length()) {
                    yield(get(i))
                }
            }


        internal enum class SupportedSchemeId(val uri: String) {
            PARENTAL_CONTROL_SCHEME("urn:com:harmonicinc:parentalcontrol:id3:2017"),
            INBAND_CONTROL_SCHEME("urn:com:sky:inbandmetadata:2017");

            companion object {
                /**
                 * Exact, case-sensitive comparison; null when no value matches.
                 */
                fun getSchemeId(uri: String): SupportedSchemeId? = values().find { it.uri == uri }
                fun contains(uri: String): Boolean = values().any { it.uri == uri }
            }
        }
    }

}
