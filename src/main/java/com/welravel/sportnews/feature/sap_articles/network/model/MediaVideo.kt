/*
 * Video media item with a preview image, an aspect ratio and a duration shown as minutes and
 * seconds, for example 125 seconds reads "2:05" and 3725 reads "62:05", since minutes are not
 * capped at 60.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

import com.google.gson.annotations.SerializedName

data class MediaVideo(
		val id: Int = 0,
		val originator: Originator?,
		val date: com.welravel.sportnews.feature.sap_articles.network.model.Date?,
		val description: String = "",
		val links: Links?,
		val caption: String = "",
		@SerializedName("duration") private val _duration: Int = 0,
		val aspectRatio: String = "16:9",
		val preview: com.welravel.sportnews.feature.sap_articles.network.model.MediaImage?
) : Media(Type(1, "Image")) {

	/**
	 * Unlike the primary defaults, this form leaves aspectRatio empty rather than "16:9" and sets
	 * links non-null.
	 */
	constructor() : this(0, null, null, "", Links("", ""), "", 0, "", null)

	// Duration in seconds formatted as m:ss, empty when unknown
	val duration: String get() = _duration.takeIf { it != 0 }?.let { String.format("%1d:%02d", it / 60, it % 60) } ?: ""

	/**
	 * The preview stands in as this video's image and may be null.
	 */
	override fun getImage(): com.welravel.sportnews.feature.sap_articles.network.model.MediaImage? = preview

	override fun returnCaption(): String = caption
}
