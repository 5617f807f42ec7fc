package com.sky.core.player.sdk.addon.ttml

/**
 * An interface for classes that will map the XML within a TTML body...
 * ```
 * <p begin="999.027" end="999.027">
 * 	<span>{"event":"event-identifier", "data":1234567}</span>
 * </p>
 * ```
 *
 * ...to an implementation of a [TTMLEvent].
 */
interface TTMLEventExtractor<T : TTMLEvent> {
	/**
	 * Converts the TTML XML content of the given paragraph to a [TTMLEvent].
	 *
	 * @param startTime A string representation of time formatted from a TTML hh:mm:ss.xxx formatted time or SS.SSSS seconds representation
	 * @param endTime A string representation of time formatted from a TTML hh:mm:ss.xxx formatted time or SS.SSSS seconds representation
	 * @param event The text content found within the TTML span tag
	 *
	 * @return An instance of [TTMLEvent]
	 */
	fun toTTMLEvent(startTime: String, endTime: String, event: String): T?
}
