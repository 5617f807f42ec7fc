/*
 * Article context holding an id, a name and its share link.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Context(
		val id: Int,
		val name: String,
		val links: ShareLink
)
