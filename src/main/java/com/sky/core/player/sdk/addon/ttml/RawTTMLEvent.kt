/*
 * Event carrying the unparsed span text together with its paragraph times.
 */
package com.sky.core.player.sdk.addon.ttml

class RawTTMLEvent(
	override val startTime: String?,
	override val endTime: String?,
	val event: String
) : TTMLEvent(startTime, endTime)
