/*
 * Pairs a numeric id with a name, defaulting to 0 and empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Originator(
    val id: Int = 0,
    val name: String = ""
)
