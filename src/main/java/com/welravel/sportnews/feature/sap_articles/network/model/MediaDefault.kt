package com.welravel.sportnews.feature.sap_articles.network.model

/**
 * A media entry of a kind the app does not show; Article.media skips it.
 */
class MediaDefault : Media(Type()) {
    override fun getImage(): MediaImage? = null

    override fun returnCaption(): String = ""
}
