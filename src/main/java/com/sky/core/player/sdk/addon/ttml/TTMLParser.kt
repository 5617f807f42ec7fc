package com.sky.core.player.sdk.addon.ttml

/**
 * Interface responsible for parsing the TTML
 * metadata content and providing access to
 * a list of TTMLEvent models.
 */
interface TTMLParser {
	/**
	 * Parses the given TTML document and extracts all TTML
	 * events that conform to the structure of the implemented
	 * type.
	 *
	 * @param timedTextMetaData An XML string representation of a TTML document
	 *
	 * @return A List of [TTMLEvent] representing each event found within the TTML document
	 */
	fun parse(timedTextMetaData: String): List<TTMLEvent>

	/**
	 * Determines whether the given string represents a valid TTML document.
	 *
	 * @param timedTextMetaData A string containing the XML representing a TTML document
	 *
	 * @return True if the given string is valid TTML
	 */
	fun isValid(timedTextMetaData: String): Boolean

	/**
	 * Parses the given time (TTML time string hh:mm:ss.xxx formatted time or SS.SSSS seconds)
	 * into milliseconds
	 *
	 * @param text String containing either a standard TTML (hh:mm:ss.xxx) time string or a SS.SSSS second text representation
	 *
	 * @return Millisecond representation of the given time
	 */
	fun parseTime(text: String?): Long
}
