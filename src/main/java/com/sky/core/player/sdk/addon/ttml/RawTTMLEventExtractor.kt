package com.sky.core.player.sdk.addon.ttml

/**
 * A TTML event extractor that creates general [RawTTMLEvent] objects.
 */
class RawTTMLEventExtractor : TTMLEventExtractor<RawTTMLEvent> {
	/**
	 * Never returns null, so every span yields one raw event.
	 */
	override fun toTTMLEvent(
		startTime: String,
		endTime: String,
		event: String
	): RawTTMLEvent {
		return RawTTMLEvent(startTime, endTime, event)
	}
}
