/*
 * Wraps the list of content items that make up an article body.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class Body(
    val content: List<ContentItem>
)
