package com.welravel.sportnews.feature.sap_articles.network.model

/**
 * A media entry of an article (image, video or another kind): the still it shows and its caption.
 */
abstract class Media(val type: Type) {
    abstract fun getImage(): MediaImage?

    abstract fun returnCaption(): String
}
