package com.welravel.sportnews.feature.sap_articles.network.model

import com.google.gson.annotations.SerializedName
import com.sdc.apps.utils.AppUtils

data class ContentItemText(
    @SerializedName("html") private val _html: String
) : ContentItem() {
    /*
     * The HTML for text content items is wrapped in <p>HTML</p> tags, which are removed here.
     * If the HTML isn't wrapped that way, the raw HTML is used.
     */
    val html
        get() = _html.let {
            // Unwraps only when the string starts with <p> and ends with </p>, case-insensitively,
            // e.g. "<P>Hi</p>" gives "Hi".
            if (_html.length < "<p>".length + "</p>".length ||
                    !_html.substring(0, "<p>".length).equals("<p>", ignoreCase = true) ||
                    !_html.substring(_html.length - "</p>".length, _html.length).equals("</p>", ignoreCase = true))
                return@let _html
            else _html.removeRange(0, "<p>".length).run {
                removeRange(length - "</p>".length, length)
            }
        }

    override fun displayNatively() = true

    override fun getItemViewType(universalUtils: AppUtils): Int = 2
}
