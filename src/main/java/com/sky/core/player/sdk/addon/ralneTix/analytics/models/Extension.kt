/*
 * A serializable ad extension that keeps raw XML content and, when its type is FreeWheel, parses
 * it into a structured extension on construction.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParserImpl
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import util.xml.Xml

@Serializable
data class Extension(
    val content: String,
    val type: String? = null
) {
    @Transient
    val parsedExtension = try {
        when (type) {
            // The content is wrapped in a FreeWheel Creative element so the parser gets one
            // complete XML element.
            FREEWHEEL_TYPE -> FreewheelParserImpl.ExtensionParser(Xml("""<Creative type="FreeWheel">$content</Creative>""")).parse()
            else -> null
        }
    } catch (e: Exception) {
        // A parse error gives null, like an unknown type.
        null
    }

    companion object {
        const val FREEWHEEL_TYPE = "FreeWheel"
    }
}
