/*
 * Extracts the items of a TimelineContent, returned as Any.
 */
package app.timeline

import com.sky.sport.welvazo.domain.timeline.TimelineContent

private val TimelineItemsSelector: (TimelineContent) -> Any = { it.items }
