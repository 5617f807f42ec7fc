/*
 * Video article content item whose list view type depends on the video's shape and the device.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

import com.sdc.apps.utils.AppUtils

data class ContentItemVideo(
		val html: String,
		val data: MediaVideo
) : ContentItem() {
	/**
	 * View type 5 only for square or portrait video on a non-tablet; every other case gives 4.
	 */
	override fun getItemViewType(universalUtils: AppUtils): Int = takeIf { data.isSquareOrPortrait() && !universalUtils.isTablet() }?.let { 5 } ?: 4
	/**
	 * False when links or fileReference is null or blank.
	 */
	override fun displayNatively(): Boolean = data.links?.fileReference?.isNullOrBlank()?.not() ?: false
}
