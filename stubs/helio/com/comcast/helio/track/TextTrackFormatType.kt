// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.track

/** The subtitle formats a text track can be preferred by. */
enum class TextTrackFormatType(private val label: String) {
    WebVTT("WebVTT"),
    CEA("CEA");

    override fun toString(): String = label
}
