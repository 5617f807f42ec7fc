/*
 * Self and file-reference strings, both defaulting to empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Links(
		val self: String = "",
		val fileReference: String = ""
)
