/*
 * Pairs a numeric id with a description, defaulting to 0 and empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Type(
    val id: Int = 0,
    val description: String = ""
)
