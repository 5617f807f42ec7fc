/*
 * Maps a span's text to an sle-end event. The text is wrapped in braces and decoded as JSON,
 * ignoring unknown members, so "event":"sle-end","offset":5 yields an event with offset 5 and the
 * paragraph times; any other event value yields null.
 */
package com.sky.core.player.sdk.addon.ttml

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * A TTMLEventExtractor for parsing "sle-end" events.
 */
class SleEndTTMLEventExtractor : TTMLEventExtractor<SleEndTTMLEvent> {
	@Serializable
	data class SleEndData(
		val event: String,
		val offset: Int
	)

	private val jsonParser = Json { ignoreUnknownKeys = true }

	override fun toTTMLEvent(startTime: String, endTime: String, event: String): SleEndTTMLEvent? {
		return try {
			// The span text holds the JSON members without the enclosing braces
			val sleEndData = jsonParser.decodeFromString<SleEndData>("{$event}")
			if (sleEndData.event == EVENT_ID) {
				SleEndTTMLEvent(
					startTime = startTime,
					endTime = endTime,
					offset = sleEndData.offset
				)
			} else {
				null
			}
		} catch (e: SerializationException) {
			// Malformed JSON or a missing member is logged and yields null instead of propagating.
			println("SleEndTTMLEventExtractor: failed to parse event: $event; ${e.message}")
			null
		}
	}

	companion object {
		val EVENT_ID = "sle-end"
	}
}
