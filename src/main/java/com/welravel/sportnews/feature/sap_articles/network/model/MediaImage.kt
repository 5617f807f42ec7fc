/*
 * Image media item that returns itself as its image and its own caption, so it can be read
 * wherever a Media is expected.
 */
package com.welravel.sportnews.feature.sap_articles.network.model

data class MediaImage(
		val id: Int = 0,
		val originator: Originator?,
		val date: com.welravel.sportnews.feature.sap_articles.network.model.Date?,
		val description: String = "",
		val links: Links?,
		val caption: String = ""
) : Media(Type(1, "Image")) {

	/**
	 * The no-arg form gives empty Links instead of null links.
	 */
	constructor() : this(0, null, null, "", Links("", ""), "")

	override fun getImage(): com.welravel.sportnews.feature.sap_articles.network.model.MediaImage = this

	override fun returnCaption(): String = caption
}
