/*
 * Holds an article's publish, create and update times, and formats only the last-update time for
 * display with the pattern below.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

import com.welravel.sportnews.utils.DateFormatter

data class Date(
		val published: java.util.Date,
		val created: java.util.Date,
		val lastUpdated: java.util.Date
) {
	fun returnFormattedDate(): String = DateFormatter().formatTimestamp(ARTICLE_SDF, lastUpdated.time)

	companion object {
		const val ARTICLE_SDF = "EEEE dd MMMM yyyy, HH.mm"
	}
}
