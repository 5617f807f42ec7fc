package com.welravel.sportnews.feature.sap_articles.network.model

import com.google.gson.annotations.SerializedName
import com.welravel.sportnews.feature.article_list.network.models.Significance

data class Article(
    val headline: Headline?,
    val byLine: String?,
    val author: Author?,
    val date: Date,
    val body: Body,
    val `abstract`: Abstract,
    @SerializedName("media") private val _media: List<Media>,
    val significance: Significance,
    val context: List<Share>?
) {
    /**
     * The first media entry that is not a MediaDefault, or null when none remains.
     */
    val media
        get() = _media.filterNot { it is MediaDefault }.firstOrNull()

    /**
     * If a byLine is specified, use it.
     * If not, use ::author.ByLineString, which is generated from authorName and JobTitle.
     * If neither is available, an empty string is used.
     */
    inline fun getByLineOrAuthor(func: (String) -> Unit) = func(
        author?.byLineString.run { when {
            !byLine.isNullOrEmpty() -> byLine
            !this.isNullOrEmpty() -> this
            else -> ""
        } }
    )

    /**
     * Empty when context is null or empty, or the first entry has no shareUrl.
     */
    val shareUrl: String
        inline get() = context?.firstOrNull()?.getShareUrl() ?: ""
}
