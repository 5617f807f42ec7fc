/*
 * Fills the {timeAgo} placeholder in a tile's accessibility description with relative time taken
 * from its Timestamp decorator.
 */
package com.sky.sport.screenui.extensions

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator

const val TIME_AGO_KEY = "{timeAgo}"

@Composable
fun Component.Tile.changeContentDescriptionTimestamp(): String {
    var contentDescription = this.contentDescription
    for (decorator in knownDecorators) {
        if (decorator is Decorator.Timestamp) {
            // Each pass starts from the untouched description, so the last Timestamp decorator
            // wins; with none, the text is returned as is.
            contentDescription =
                this.contentDescription.replace(
                    oldValue = TIME_AGO_KEY,
                    newValue = decorator.date.toRelativeTimeForContent(containsVideo),
                )
        }
    }
    return contentDescription
}
