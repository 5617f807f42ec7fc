package com.sky.core.player.sdk.addon.ttml

/**
 * TTML event representing an "sle-end" event together with its offset.
 */
class SleEndTTMLEvent(
	override val startTime: String?,
	override val endTime: String?,
	val offset: Int
) : TTMLEvent(startTime, endTime)
