// Stand-in for the Haze blur library (dev.chrisbanes.haze), whose 0.7 API no served version has.
// A blur is a renderer effect: here the source and child modifiers draw nothing extra.
package dev.chrisbanes.haze

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shared between the blurred source ([haze]) and the areas that show it ([hazeChild]). */
class HazeState

/** How the blurred area looks: tint, blur radius, noise and an optional fallback colour. */
data class HazeStyle(
    val tint: Color = Color.Unspecified,
    val blurRadius: Dp = HazeDefaults.blurRadius,
    val noiseFactor: Float = HazeDefaults.noiseFactor,
    val fallbackTint: Color? = null,
)

object HazeDefaults {
    val blurRadius: Dp = 20.dp
    const val noiseFactor: Float = 0.15f
}

/** Marks this node as the content to blur under the children of [state]. */
fun Modifier.haze(state: HazeState, style: HazeStyle = HazeStyle()): Modifier = this

/** Marks this node as an area that shows the blurred source of [state], clipped to [shape]. */
fun Modifier.hazeChild(state: HazeState, shape: Shape? = null, style: HazeStyle? = null): Modifier = this
