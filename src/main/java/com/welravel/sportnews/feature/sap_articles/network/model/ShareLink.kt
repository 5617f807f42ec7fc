/*
 * Holds the single share string that Share.getShareUrl returns when present.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class ShareLink(
    val share: String
)
