package com.sky.core.player.sdk.addon.ttml

/**
 * Base TTML event. Provides typing and the start and end times
 * to extracted TTML events.
 */
open class TTMLEvent(
	open val startTime: String?,
	open val endTime: String?
)
