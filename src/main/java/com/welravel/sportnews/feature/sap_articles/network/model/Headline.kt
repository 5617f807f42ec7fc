/*
 * Headline variants for index, long, mobile and canonical use, each defaulting to empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Headline(
		val index: String = "",
		val long: String = "",
		val mobile: String = "",
		val canonical: String = ""
)
