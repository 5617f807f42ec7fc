/*
 * Share target whose getShareUrl gives an empty string when links is null.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Share(
    val id: Int,
    val name: String,
    val links: ShareLink?
) {
    fun getShareUrl() = links?.share ?: ""
}
