/*
 * Packs many unrelated one-argument callbacks into one function class. The branch is chosen by the
 * integer kind, and the stored receiver and the argument are cast to whatever that branch needs.
 * Side-effect branches return Unit and the rest return a computed value. Kind and receiver must
 * match: a receiver or argument of the wrong type throws ClassCastException, and any kind outside
 * 0 to 28 falls into the final mouse-drag branch.
 */
package app.events

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.draganddrop.a_2
import androidx.compose.foundation.gestures.AbstractDraggableNode
import androidx.compose.foundation.gestures.V1_2
import androidx.compose.foundation.j0_2
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerWrapperFlingBehavior
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.geometry.Offset
import androidx.collection.ObjectList
import androidx.collection.ScatterSet
import com.adobe.marketing.mobile.AdobeCallback
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.eventsui.data.NetworkEventScreenRepository
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sports.logging.data.Log
import io.ktor.client.HttpClient
import java.lang.reflect.Method
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import org.koin.core.module.Module
import android.content.Context

class DispatchingLambda(val receiver: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? =
        when(kind) {
            // Logs the BFF error message, then reports it to the repository's crash reporter as a
            // Throwable with that message and no cause.
            0 -> {
                val error = param as BffError
                Log.e(error.message)
                (receiver as NetworkEventScreenRepository).crashReporter.recordException(Throwable(error.message, null))
                Unit
            }
            1 -> {
                // A null argument leaves the engine untouched, and any throwable cancels it.
                if (param as Throwable? != null) (receiver as HttpClient).engine.cancel()
                Unit
            }
            2 -> {
                (param as SemanticsPropertyReceiver).contentDescription = (receiver as FloatingButton).title
                Unit
            }
            // Compares the two class references for equality, so a null argument yields false.
            3 -> (param as KClass<*>?) == (receiver as KClass<*>)
            4 -> {
                val module = param as Module
                val context = receiver as Context
                // Registers the captured context as a Koin singleton in the given module.
                module.single<Context> { context }
                Unit
            }
            5 -> {
                val cause = param as Throwable?
                val deferred = receiver as CompletableDeferred<Unit>
                // Mirrors completion onto the deferred: a cause fails it, and null completes it
                // with Unit.
                if (cause != null) deferred.completeExceptionally(cause) else deferred.complete(Unit)
                Unit
            }
            // Keeps a method only if it is not synthetic and, for enum classes, is not a values or
            // valueOf method as judged by isEnumValuesOrValueOf.
            6 -> (param as Method).run { !isSynthetic && (receiver as ReflectJavaClass).run { !(isEnum && isEnumValuesOrValueOf(param)) } }
            7 -> {
                (param as SemanticsPropertyReceiver).contentDescription = (receiver as TopNavItem).text
                Unit
            }
            8 -> (receiver as AdobeCallback<String>).call(param as String)
            // Looks up the primitive array type for the stored primitive type in the module's
            // built-ins.
            9 -> (param as ModuleDescriptor).run { builtIns.getPrimitiveArrayKotlinType(receiver as PrimitiveType) }
            10 -> {
                // The argument is only cast-checked, and the stored type is returned as is.
                param as ModuleDescriptor
                receiver as KotlinType
            }
            11 -> {
                val message = param as String
                (receiver as CrashReporter).recordException(Throwable(message))
                Unit
            }
            // An element identical to the list itself prints as (this), so a list that contains
            // itself does not recurse into its own text form.
            12 -> if (param === receiver as ObjectList<*>) "(this)" else param.toString()
            // Applies the same identity check as the list case, for a ScatterSet.
            13 -> if (param === receiver as ScatterSet<*>) "(this)" else param.toString()
            14 -> {
                val state = receiver as BasicTooltipState
                (param as DisposableEffectScope).onDispose { state.onDispose() }
            }
            15 -> {
                param as Offset
                val node = receiver as j0_2
                if (node.a) node.c()
                Unit
            }
            // Scrolls by whole pixels and keeps the fractional remainder in the accumulator
            16 -> (receiver as ScrollState).run {
                val delta = param as Float
                // Example: value 10, accumulator 0.3, delta 2.5 and maxValue 100 give absolute
                // 12.8 with no clamping, consumed 2.8, value 13 and accumulator -0.2, and the full
                // delta 2.5 is returned.
                val absolute = value + delta + accumulator
                val newValue = absolute.coerceIn(0f, maxValue.toFloat())
                // When the position is clamped, only the consumed part is reported: value 98,
                // maxValue 100, delta 5 and accumulator 0 give consumed 2, value 100, and a return
                // of 2.
                val changed = absolute != newValue
                val consumed = newValue - value
                val consumedInt = consumed.roundToInt()
                value += consumedInt
                accumulator = consumed - consumedInt
                if (changed) consumed else delta
            }
            // Draws the cached picture straight onto the native canvas, and throws
            // IllegalArgumentException when none is cached.
            17 -> (param as DrawScope).drawContext.canvas.nativeCanvas.drawPicture((receiver as a_2).a ?: throw IllegalArgumentException("No cached drag shadow. Check if Modifier.cacheDragShadow(painter) was called."))
            // True only when the pointer moved along the configured drag direction, counting
            // movement even if it was already consumed.
            18 -> (receiver as AbstractDraggableNode).run { pointerDirectionConfig.calculateDeltaChange((param as PointerInputChange).positionChangeIgnoreConsumed()) != 0f }
            19 -> (receiver as V1_2).b(param as Offset)
            20 -> {
                (receiver as Array<Placeable?>)[0] = param as Placeable?
                Unit
            }
            // Returns the stored span whatever the argument is.
            21 -> (receiver as StaggeredGridItemSpan)
            // Negates both the delta and the result, so the state sees the scroll in the reverse
            // direction.
            22 -> -(receiver as LazyStaggeredGridState).onScroll(-(param as Float))
            23 -> (receiver as PagerState).performScroll(param as Float)
            24 -> (receiver as PagerWrapperFlingBehavior).pagerState.setSnapRemainingScrollOffset(param as Float)
            25 -> {
                (param as SemanticsPropertyReceiver).toggleableState = receiver as ToggleableState
                Unit
            }
            26 -> (receiver as TextFieldScrollerPosition).run {
                val delta = param as Float
                (if (offset + delta > maximum) (maximum - offset) else if (offset + delta < 0) -offset else delta).also { offset += it }
            }
            // Swaps in the substituted text, invalidates semantics so accessibility sees it, and
            // returns true.
            27 -> (receiver as TextAnnotatedStringNode).run { setSubstitution(param as AnnotatedString); invalidateSemantics(); true }
            // Does the same as the annotated-string case, using only the plain text.
            28 -> (receiver as TextStringSimpleNode).run { setSubstitution((param as AnnotatedString).text); invalidateSemantics(); true }
            else -> (receiver as MouseSelectionObserver).run {
                val change = param as PointerInputChange
                // Consumes the pointer change only when onExtendDrag returns true for its
                // position.
                if (onExtendDrag(change.position)) change.consume()
                Unit
            }
        }
}
