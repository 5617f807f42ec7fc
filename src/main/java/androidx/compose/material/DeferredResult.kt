/*
 * Packs many small deferred computations into one zero-argument function. Each invoke casts the
 * stored target to the type its kind expects, then either returns a derived value or performs an
 * action and returns Unit. If the kind does not match the target's type, the cast throws
 * ClassCastException. Nothing is cached, so every call recomputes or repeats the action.
 */
package androidx.compose.material

import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.ClockDialNodeCoroutine
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DismissThreshold
import androidx.compose.material3.DrawerVelocityThreshold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.IntermediateLayoutModifierNode
import androidx.compose.ui.modifier.ModifierLocalManager
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupLayout
import androidx.constraintlayout.compose.carousel.CarouselSwipeableState
import androidx.lifecycle.CoroutineLiveData
import com.adobe.marketing.mobile.assurance.internal.ui.AssuranceActivity
import com.adobe.marketing.mobile.assurance.internal.ui.theme.AssuranceTheme
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonPresentable
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.sky.core.player.sdk.addon.conviva.ConvivaAddon
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata
import com.sky.core.player.sdk.core.DrmSDKImpl
import com.sky.core.player.sdk.core.RegisteredControllerSDKImpl
import com.sky.core.player.sdk.core.RegisteredEngineSDKImpl
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.playerController.PlayerControllerImpl
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.sessionController.DelayedStatusChangedController
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/** Computes a value from [target]; [kind] selects which target type and computation apply. */
class DeferredResult(private val target: Any, private val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * The result type depends on the kind: a Float in pixels, anchors, a Boolean, colors, a
     * coordinator, a view, a provider, or Unit. Callers must know which kind they built.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The dp threshold is converted with the density that requireDensity returns at
                // call time, so a density change shows up on the next call.
                return with((target as ModalBottomSheetState).requireDensity()) {
                    ModalBottomSheetVelocityThreshold.toPx()
                }
            }
            1 -> {
                return (target as SwipeableState<*>).anchors
            }
            2 -> {
                val layout = target as androidx.compose.material.internal.DropdownPopupLayout
                // True only once both the parent bounds and the popup content size are known; if
                // either is null, the result is false.
                return layout.parentBoundsState.value != null && layout.popupContentSizeState.value != null
            }
            3 -> {
                return (target as androidx.compose.material3.BottomSheetScaffoldState).bottomSheetState
                    .requireOffset()
            }
            4 -> {
                val node = target as ClockDialNode
                // Launches on the node's own scope and returns at once without waiting. The Job is
                // not kept, so it cannot be cancelled from here.
                node.coroutineScope.launch(block = ClockDialNodeCoroutine(node, null))
                return Unit
            }
            5 -> {
                return (target as DatePickerColors).dateTextFieldColors
            }
            6 -> {
                // Same conversion as kind 0, using the drawer state's density.
                return with((target as androidx.compose.material3.DrawerState).requireDensity()) {
                    DrawerVelocityThreshold.toPx()
                }
            }
            7 -> {
                (target as FocusRequester).requestFocus()
                // Returns true whenever requestFocus returns normally; it does not report whether
                // focus was actually gained.
                return true
            }
            8 -> {
                return with((target as SheetState).requireDensity()) {
                    // Converts a fixed 125 dp with the sheet's density; at density 2.0 this gives
                    // 250f.
                    125.dp.toPx()
                }
            }
            9 -> {
                val slider = target as SliderState
                // The finish callback fires only when no drag is in progress and a callback is
                // set; otherwise nothing happens.
                if (!slider.isDragging) {
                    slider.onValueChangeFinished?.invoke()
                }
                return Unit
            }
            10 -> {
                // Reads the density property directly, unlike the threshold branches that go
                // through requireDensity.
                return with((target as SwipeToDismissBoxState).density) {
                    DismissThreshold.toPx()
                }
            }
            11 -> {
                return (target as androidx.compose.material3.TextFieldColors).textSelectionColors
            }
            12 -> {
                val layout = target as androidx.compose.material3.internal.DropdownPopupLayout
                // Same readiness check as kind 2, against the material3 popup layout type.
                return layout.parentBoundsState.value != null && layout.popupContentSizeState.value != null
            }
            13 -> {
                // The non-null assertion throws NullPointerException if the node has no
                // coordinator yet.
                return (target as IntermediateLayoutModifierNode).coordinator!!
            }
            14 -> {
                (target as ModifierLocalManager).triggerUpdates()
                return Unit
            }
            15 -> {
                return (target as WindowInfo).isWindowFocused
            }
            16 -> {
                return (target as TextForegroundStyle).alpha
            }
            17 -> {
                val popup = target as PopupLayout
                // Same readiness check, using parent coordinates in place of parent bounds.
                return popup.parentLayoutCoordinates != null && popup.popupContentSize != null
            }
            18 -> {
                return (target as CarouselSwipeableState<*>).anchors
            }
            19 -> {
                // Inflates a new view with no parent on every call, using the holder's context.
                // The cast requires the layout's root to be a ViewGroup.
                return View.inflate(
                    (target as androidx.core.splashscreen.SplashScreenViewHolder).context,
                    androidx.core.splashscreen.R.layout.splash_screen_view,
                    null
                ) as ViewGroup
            }
            20 -> {
                (target as CoroutineLiveData<*>).blockRunner = null
                return Unit
            }
            21 -> {
                val activity = target as AssuranceActivity
                // Both the status bar and the navigation bar get the theme background color,
                // converted to an ARGB int.
                activity.window.statusBarColor = AssuranceTheme.backgroundColor.toArgb()
                activity.window.navigationBarColor = AssuranceTheme.backgroundColor.toArgb()
                return Unit
            }
            22 -> {
                val presentable = target as FloatingButtonPresentable
                // Reports a tap to the button's listener, passing the presentable itself.
                presentable.floatingButton.eventListener.onTapDetected(presentable)
                return Unit
            }
            23 -> {
                // Builds a new callback object bound to the painter on every call.
                return `DrawablePainter$callback$2$1`(target as DrawablePainter)
            }
            24 -> {
                // The metadata cast throws if the addon holds a metadata object of another type.
                return ((target as ConvivaAddon).metadata as ConvivaMetadata).playbackMetrics
            }
            25 -> {
                var isValidDrm: Boolean
                // A normal return from validateDrm means valid, and only DrmError maps to false.
                // Any other exception propagates to the caller.
                try {
                    (target as DrmSDKImpl).drmProvider.validateDrm()
                    isValidDrm = true
                } catch (drmError: DrmError) {
                    isValidDrm = false
                }
                return isValidDrm
            }
            26 -> {
                // Resolves the provider from the controller's dependency container on every call;
                // kind 27 does the same through the engine's container.
                return (target as RegisteredControllerSDKImpl).di.direct.instance<DrmProvider>()
            }
            27 -> {
                return (target as RegisteredEngineSDKImpl).di.direct.instance<DrmProvider>()
            }
            28 -> {
                val controller = target as PlayerControllerImpl
                // Teardown runs in this order: mark the controller inactive with its manager, shut
                // down and clear any current session controller, then reset DRM.
                controller.playerControllerManager.becameInactive(controller)
                controller.currentSessionController?.shutdown()
                controller.currentSessionController = null
                controller.drmProvider.resetDrm()
                return Unit
            }
            else -> {
                (target as DelayedStatusChangedController).sessionEventListener.onLivePrerollCompleted()
                // Any kind outside 0 to 28 lands here, so a wrong kind still casts the target to
                // DelayedStatusChangedController.
                return Unit
            }
        }
    }
}
