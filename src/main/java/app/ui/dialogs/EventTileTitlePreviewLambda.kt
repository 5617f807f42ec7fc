/*
 * Renders an event tile title from a pair of strings, first as title and second as subtitle; any
 * variant other than 0 adds a Surface.
 */
package app.ui.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.eventsui.ui.EventTileTitleContent

class EventTileTitlePreviewLambda(
    val titlePair: Pair<String, String>,
    val variant: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The Surface branch builds a variant 0 instance as its content, so nesting stops after
        // one level.
        when (variant) {
            0 -> EventTileTitleContent(titlePair.first, titlePair.second)
            // Wraps the title content in a default Surface.
            else -> Surface(content = EventTileTitlePreviewLambda(titlePair, 0))
        }
    }
}
