/*
 * Wraps one DEProperties value under de, which is required and non-null.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class TerritorialProperties(
    val de: com.welravel.sportnews.network.model.video.DEProperties
)
