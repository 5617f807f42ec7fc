/*
 * Holds the arguments for one deferred composable call and replays them when invoked. The kind
 * field picks FloatingButton, Popup or FootballMatchLiveComponent. The untyped fields are cast to
 * that composable's parameter types, and size is passed as a raw Long or unpacked into an offset.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonSettings
import com.adobe.marketing.mobile.services.ui.floatingbutton.views.FloatingButton
import com.sky.sport.eventsui.ui.football.FootballMatchLiveComponent

/**
 * Recomposes one of three composables with the captured arguments; [kind] selects which one.
 */
class ComposableContentLambda(
    private val kind: Int,
    private val target: Any,
    private val size: Long,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) {

    /**
     * For kind 1, a size of (3L shl 32) or 5L unpacks to IntOffset(3, 5): the upper 32 bits give
     * x, and toInt keeps the lower 32 bits for y.
     */
    @Composable
    @Suppress(names = ["UNCHECKED_CAST"])
    operator fun invoke() {
        // Kind 0 selects FloatingButton, kind 1 selects Popup, and any other value selects
        // FootballMatchLiveComponent. Each cast throws ClassCastException if a field holds the
        // wrong type, so the fields must be set to match the kind.
        when (kind) {
            0 -> FloatingButton(
                target as FloatingButtonSettings,
                second as State<Nothing>,
                size,
                first as () -> Unit,
                third as (Any?) -> Unit,
            )
            // size holds the packed x and y of the Popup offset.
            1 -> Popup(
                alignment = target as Alignment,
                offset = IntOffset((size shr 32).toInt(), size.toInt()),
                onDismissRequest = first as () -> Unit,
                properties = second as PopupProperties,
                content = third as @Composable () -> Unit,
            )
            else -> FootballMatchLiveComponent(
                target as String,
                second as String,
                first as String,
                size,
                third as Modifier,
            )
        }
    }
}
