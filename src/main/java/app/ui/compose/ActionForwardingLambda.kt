/*
 * Adapts one captured callback to many one-argument call sites by a numeric kind, so a single
 * Lambda class can stand in for many different functions. Each invoke casts its untyped argument
 * to the type that kind expects, hands it (or a value derived from it) to callback, and returns
 * either Unit or a converted result. Kind is fixed at construction, so every call on an instance
 * takes the same branch. An argument of the wrong type fails with ClassCastException at the cast.
 */
package app.ui.compose

import android.webkit.WebView
import androidx.compose.material3.SliderRange
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.TestModifierUpdater
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.time.Duration
import kotlinx.coroutines.toDelayMillis

class ActionForwardingLambda(
    private val callback: Function1<Any?, Any?>,
    private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 0 to 4 share one path: the argument must be a PinScreenAction, and the
            // callback's result is discarded.
            0, 1, 2, 3, 4 -> {
                callback.invoke(value as PinScreenAction)
                Unit
            }
            5 -> {
                val size = value as IntSize
                // The callback maps the width to a horizontal shift, and its result only needs to
                // be a Number. A result of 12 or 12.7 both give x = 12 because toInt truncates,
                // while y stays 0.
                val offset =
                    (callback.invoke(size.width) as Number).toInt() to 0
                IntOffset(offset.first, offset.second)
            }
            6 -> {
                val size = value as IntSize
                // This is the vertical counterpart of kind 5. For a height of 40, the callback's
                // result becomes y and x stays 0.
                val offset = 0 to (callback.invoke(size.height) as Number).toInt()
                IntOffset(offset.first, offset.second)
            }
            7 -> {
                val size = value as IntSize
                // Builds the offset exactly as kind 5 does, from the width, with y fixed at 0.
                val offset =
                    (callback.invoke(size.width) as Number).toInt() to 0
                IntOffset(offset.first, offset.second)
            }
            8 -> {
                val size = value as IntSize
                // Builds the offset exactly as kind 6 does, from the height, with x fixed at 0.
                val offset = 0 to (callback.invoke(size.height) as Number).toInt()
                IntOffset(offset.first, offset.second)
            }
            9 -> {
                // This branch fills inspector metadata instead of calling the callback. The
                // callback object itself is stored as the offset property.
                val info = value as InspectorInfo
                info.name = "absoluteOffset"
                info.properties["offset"] = callback
                Unit
            }
            10 -> {
                // Matches kind 9 except for the inspector name.
                val info = value as InspectorInfo
                info.name = "offset"
                info.properties["offset"] = callback
                Unit
            }
            11 -> {
                val focusState = value as FocusState
                // Only a focused state reports anything, and the callback always receives true. An
                // unfocused state calls nothing.
                if (focusState.isFocused) {
                    callback.invoke(true)
                }
                Unit
            }
            12 -> {
                val range = value as SliderRange
                // Converts the slider range into a closed Kotlin range with the same bounds.
                callback.invoke(range.start..range.endInclusive)
                Unit
            }
            13 -> {
                val list = value as List<Any?>
                val packed = LinkedHashMap<String, Any?>()
                // An odd-length list fails here with IllegalStateException before any pair is
                // read, so index + 1 below stays in bounds. For ["a", 1, "b", 2] the map becomes
                // {a=1, b=2}. A repeated key keeps the later value but its first insertion
                // position.
                check(list.size % 2 == 0) { "non-zero remainder" }
                // Pairs consecutive entries as key and value.
                for (index in list.indices step 2) {
                    packed[list[index] as String] = list[index + 1]
                }
                // Unlike most branches, this one returns the callback's own result.
                callback.invoke(packed)
            }
            14 -> {
                val scope = value as ContentDrawScope
                // The callback draws first, so the wrapped content is drawn on top of it.
                callback.invoke(scope)
                scope.drawContent()
                Unit
            }
            15 -> {
                val node = value as LayoutNode
                callback.invoke(TestModifierUpdater(node))
                Unit
            }
            16 -> {
                callback.invoke(value as WebView)
                Unit
            }
            17 -> {
                callback.invoke(value as Addon)
                Unit
            }
            18 -> {
                callback.invoke(value as PlayerEngineItemListener)
                Unit
            }
            19, 20, 21, 22 -> {
                callback.invoke(value as String)
                Unit
            }
            23 -> {
                // No cast is made here, so any value, including null, is passed through.
                callback.invoke(value)
                Unit
            }
            24 -> {
                // Returns the string form of the callback's result, so a null result yields
                // "null".
                callback.invoke(value as KotlinType).toString()
            }
            25 -> {
                callback.invoke(value)
                // Returns the input itself, so the callback is used only for its side effect.
                value
            }
            // The callback must return a Duration, which is converted to milliseconds.
            26 -> (callback.invoke(value) as Duration).toDelayMillis()
            else -> {
                // Every kind not listed above, including negative ones, lands here. If the
                // callback throws or returns a non-Throwable, runCatching turns that into null.
                // For an original IOException with message "timeout", a mapped throwable is kept
                // if its message is "timeout" or "java.io.IOException: timeout".
                val throwable = value as Throwable
                // Keeps the mapped throwable only if it preserves the original message.
                runCatching { callback.invoke(throwable) as Throwable }
                    .getOrNull()
                    ?.takeIf {
                        it.message == throwable.message ||
                            it.message == throwable.toString()
                    }
            }
        }
}
