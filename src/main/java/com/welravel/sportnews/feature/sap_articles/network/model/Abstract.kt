/*
 * Holds three summary texts for an article, each defaulting to empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Abstract(
    val snippet: String = "",
    val standFirst: String = "",
    val leadParagraph: String = ""
)
