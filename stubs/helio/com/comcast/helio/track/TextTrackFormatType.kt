// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.track

/**
 * The subtitle formats a text track can be preferred by. A DASH manifest carries WebVTT as text
 * representations (mimeType) and CEA-608/708 captions as accessibility descriptors of the video
 * (schemaId); each pattern matches what the other kind never carries.
 */
enum class TextTrackFormatType(private val label: String, val mimeType: String, val schemaId: String) {
    WebVTT("WebVTT", "text/vtt", "(?!)"),
    CEA("CEA", "(?!)", "urn:scte:dash:cc:cea-(608|708):2015");

    override fun toString(): String = label
}
