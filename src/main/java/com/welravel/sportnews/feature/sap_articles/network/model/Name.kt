/*
 * Holds forename, surname and nickname strings, each defaulting to empty.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Name(
    val forename: String = "",
    val surname: String = "",
    val nickname: String = ""
)
