/*
 * Packs many unrelated two-argument function bodies into one class. The kind fixed at construction
 * picks the branch, and that branch casts the single captured value and both call arguments to the
 * types it needs. Composable branches read p1 as the Composer and p2 as the change flags, skip
 * their body when the composer allows it, and wrap the emitted content in optional trace events.
 * Other branches write into pull-to-refresh, selection, clock dial or date range state, or return
 * the captured value unchanged. The rest forward p2 and the capture to one AddonMetadataAdapter
 * callback and return its result. The capture must have the type its kind expects, because a
 * mismatch fails with ClassCastException at the cast.
 */
package app.ui.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.hasSelection
import androidx.compose.material.D3_2
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.H1
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.tooling.n_2
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope
import com.adobe.marketing.mobile.services.ui.alert.AlertPresentable
import com.adobe.marketing.mobile.services.ui.alert.views.AlertScreen
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonPresentable
import com.adobe.marketing.mobile.services.ui.floatingbutton.views.FloatingButtonScreen
import com.adobe.marketing.mobile.services.ui.message.InAppMessagePresentable
import com.adobe.marketing.mobile.services.ui.message.b
import com.adobe.marketing.mobile.services.ui.message.views.MessageScreen
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.playout.CommonTimedMetaData
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.sport.analyticsui.impl.mock.MockAnalyticTrackerContract
import com.sky.sport.config.Advertising
import com.sky.sport.eventcentreui.components.WelvaZoTimelinePreviewContent
import com.sky.sport.eventcentreui.previewproviders.TimelineListParameters
import com.sky.sport.eventcentreui.viewmodels.TimelineViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.bottombar.BottomNavBar
import com.sky.sport.screenui.ui.bottombar.ImmutableListChipNavItemWrapper
import com.sky.sport.screenui.ui.chip.ChipGroupComponent
import com.sky.sport.screenui.ui.chip.ChipNoOpCallback
import app.bottombar.IgnoreBottomNavItemAction
import app.bottombar.IgnoreIndexAndLabelAction
import app.alert.AlertResponseAction
import app.inappmessage.InAppMessageCallbackLambda
import app.inappmessage.InAppMessageDetachedLambda
import app.inappmessage.MessageButtonLambda
import screenui.tile.compose.AdvertTilePreviewContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.ranges.ClosedRange

/**
 * Two-argument lambda holding one captured value; [kind] selects the body:
 * composable content and previews, Koin definitions, selection and
 * pull-to-refresh state updates, and add-on metadata adapter updates.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda2(
    @JvmField val capture: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 28 falls through to the chip group preview branch, so an unknown kind
     * still runs as a composable and needs a Composer in p1 and a Number in p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // p2 arrives as an untyped object, so any Number is accepted and narrowed to Int.
                val changed = (p2 as Number).toInt()
                // The change flags are masked with 0xb; only when the result is 2 and
                // composer.skipping is true is the body skipped, and skipToGroupEnd then keeps the
                // previously emitted content in place.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are recorded only while a trace is running, and each
                    // traceEventStart is paired with the traceEventEnd after the content so the
                    // traced sections stay balanced.
                    if (isTraceInProgress()) {
                        traceEventStart(992178540, changed, -1,
                            "com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.SymbolRow.<anonymous>.<anonymous> (SymbolRow.kt:82)")
                    }
                    val bitmap = capture as Bitmap
                    // Draws the captured bitmap, converted with asImageBitmap, with the content
                    // description "Delete"; the other parameters are passed as null or zero along
                    // with fixed flag values.
                    Image(bitmap.asImageBitmap(), "Delete", null, null, null,
                        0.0f, null, 0, composer, 56, 252)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Composable branches return Unit whether or not their body was skipped.
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // These branches mask the flags with 3 instead of 0xb; the skip rule is otherwise
                // the same.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(783462788, changed, -1,
                            "com.sky.sport.screenui.ui.bottombar.SkyBottomAppBarPreview.<anonymous> (BottomNavBar.kt:235)")
                    }
                    // The stability value of AppNavigationViewModel is shifted left three places
                    // and ORed with a fixed mask to form the flags for BottomNavBar.
                    val flags = (AppNavigationViewModel.`$stable` shl 3) or 0x6d86
                    val onIndexAndLabel = IgnoreIndexAndLabelAction.INSTANCE
                    // The captured view model drives the bar, and both callbacks are the shared
                    // INSTANCE objects of IgnoreBottomNavItemAction and IgnoreIndexAndLabelAction.
                    BottomNavBar(null, capture as AppNavigationViewModel, IgnoreBottomNavItemAction.INSTANCE,
                        onIndexAndLabel, true, composer, flags)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                // Ignores both arguments and returns the captured Context as is, so every call
                // yields the same object.
                return capture as Context
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1559989298, changed, -1,
                            "com.sky.sport.screenui.ui.tile.AdvertTileTopBannerPreview.<anonymous> (AdvertTile.kt:133)")
                    }
                    // Wraps the captured Advertising in AdvertTilePreviewContent and hands it to
                    // SkyGlobal as a composableLambda with a fixed key, so the preview renders
                    // inside SkyGlobal.
                    SkyGlobal(false, false, false,
                        composableLambda(composer, -1488404260, true,
                            AdvertTilePreviewContent(capture as Advertising)), composer, 3120, 5)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1228840351, changed, -1,
                            "com.adobe.marketing.mobile.services.ui.alert.AlertPresentable.getContent.<anonymous>.<anonymous> (AlertPresentable.kt:44)")
                    }
                    val presentable = capture as AlertPresentable
                    // Each AlertResponseAction is built from the same presentable with index 0, 1
                    // or 2. This gives AlertScreen three separate callbacks that differ only by
                    // that index.
                    AlertScreen(presentable.presentationStateManager, presentable.alert.settings,
                        AlertResponseAction(presentable, 0), AlertResponseAction(presentable, 1),
                        AlertResponseAction(presentable, 2), composer,
                        MutableTransitionState.`$stable`)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2139146386, changed, -1,
                            "com.adobe.marketing.mobile.services.ui.message.InAppMessagePresentable.getContent.<anonymous>.<anonymous> (InAppMessagePresentable.kt:83)")
                    }
                    val presentable = capture as InAppMessagePresentable
                    // MessageScreen gets the presentable's state manager and message settings, and
                    // every callback object passed to it is built from that same captured
                    // presentable.
                    MessageScreen(presentable.presentationStateManager, presentable.inAppMessage.settings,
                        InAppMessageCallbackLambda(presentable, 1), InAppMessageDetachedLambda(presentable),
                        MessageButtonLambda(presentable, 11), b(presentable), composer,
                        MutableTransitionState.`$stable` or 0x40)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            6 -> {
                // p1 is ignored, and p2 is read as a Long selectable id.
                val selectableId = (p2 as Number).toLong()
                // Returns the same id when the registrar reports a selection for it, and null
                // otherwise; for example, id 7 with a selection gives 7, and without one gives
                // null.
                return if ((capture as SelectionRegistrar).hasSelection(selectableId)) selectableId else null
            }
            7 -> {
                val inTouchMode = p1 as Boolean
                val position = (p2 as Number).toLong()
                val manager = capture as SelectionManager
                // selectAll starts from the position and the current selection and returns the new
                // selection paired with its subselections.
                val (selection, subselections) = manager.selectAll(position, manager.selection)
                // Subselections and onSelectionChange are updated only when the new selection
                // differs, so a second select-all with nothing changed raises no further change
                // callback.
                if (selection != manager.selection) {
                    manager.selectionRegistrar.subselections = subselections
                    manager.onSelectionChange(selection)
                }
                // Touch mode, the focus request and the hidden toolbar are applied on every call,
                // even when the selection did not change.
                manager.isInTouchMode = inTouchMode
                manager.focusRequester.requestFocus()
                manager.showToolbar = false
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-261845785, changed, -1,
                            "androidx.compose.material.Snackbar.<anonymous> (Snackbar.kt:176)")
                    }
                    // Shows only the snackbar's message as Text, with every other parameter passed
                    // as null, zero or false.
                    Text((capture as SnackbarData).message, null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            9 -> {
                // p1 carries the new position as any Number and is stored as a Float, so an Int 12
                // becomes 12.0f; p2 is unused.
                val position = (p1 as Number).toFloat()
                (capture as PullRefreshState)._position = position
                return Unit
            }
            10 -> {
                // p1 is ignored, and p2 must be the Offset that is handed to the H1 block.
                val offset = p2 as Offset
                val node = capture as ClockDialNode
                // launch does not wait for the H1 block, so moveSelector runs straight after it
                // using the node's current offsetX, offsetY and maxDist, not the Offset just
                // received.
                node.coroutineScope.launch(block = H1(node, offset, null))
                node.state.moveSelector(node.offsetX, node.offsetY, node.maxDist)
                return Unit
            }
            11 -> {
                // Both ends are nullable Longs, so a partial range such as a start with a null end
                // is passed on as given. An IllegalArgumentException from setSelection is caught
                // and dropped, so the call still returns Unit.
                val start = p1 as Long?
                val end = p2 as Long?
                try {
                    (capture as DateRangePickerState).setSelection(start, end)
                } catch (e: IllegalArgumentException) {
                    // an invalid range is ignored
                }
                return Unit
            }
            12 -> {
                // Same pattern as the pull refresh branch: p1 becomes the Float stored in
                // _verticalOffset, and p2 is ignored.
                val offset = (p1 as Number).toFloat()
                (capture as PullToRefreshStateImpl)._verticalOffset = offset
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-642339857, changed, -1,
                            "androidx.compose.runtime.movableContentOf.<anonymous> (MovableContent.kt:39)")
                    }
                    // Places the captured MovableContent at this point in the composition, passing
                    // Unit as its parameter.
                    composer.insertMovableContent(capture as MovableContent<Any?>, Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(302621519, changed, -1,
                            "com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonPresentable.getContent.<anonymous>.<anonymous> (FloatingButtonPresentable.kt:62)")
                    }
                    val presentable = capture as FloatingButtonPresentable
                    // FloatingButtonScreen gets the presentable's state manager, button settings
                    // and view model, plus two callback objects built from the same presentable.
                    FloatingButtonScreen(presentable.presentationStateManager,
                        presentable.floatingButton.settings, presentable.floatingButtonViewModel,
                        D3_2(presentable, 22), n_2(presentable, 7), composer,
                        MutableTransitionState.`$stable` or 0x240)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            15 -> {
                // Kinds 15 to 26 share one shape. p1 is the adapter, p2 is passed through untyped
                // as the callback's first argument, the capture is cast to that callback's event
                // type, and the adapter's return value is returned unchanged.
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.nativePlayerDidWarning(p2, capture as CommonPlayerWarning)
            }
            16 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onAdCueProcessed(p2, capture as AdCue)
            }
            17 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onAdInsertionException(p2, capture as AdInsertionException)
            }
            18 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                // The bookmark is cast as a nullable Long, so a null capture is forwarded instead
                // of failing the cast.
                return adapter.onBookmarkSet(p2, capture as Long?)
            }
            19 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onDeviceHealthUpdate(p2, capture as DeviceHealth)
            }
            20 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onScreenStateChanged(p2, capture as ScreenState)
            }
            21 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onStartupMilestone(p2, capture as StartupMilestone)
            }
            22 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                // The cast to Map<String, Any?> is unchecked, so only the Map type itself is
                // verified at run time, not its keys or values.
                return adapter.onStartupOptionsChanged(p2, capture as Map<String, Any?>)
            }
            23 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onTimedMetaData(p2, capture as CommonTimedMetaData)
            }
            24 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.onUserMetadataReceived(p2, capture as UserMetadata)
            }
            25 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                // Only ClosedRange is checked here as well; its Long bounds are not verified until
                // something reads them.
                return adapter.seekableRangeChanged(p2, capture as ClosedRange<Long>)
            }
            26 -> {
                val adapter = p1 as AddonMetadataAdapter<Any?>
                return adapter.updatePrefetchStage(p2, capture as PrefetchStage)
            }
            27 -> {
                // Ignores both arguments and returns the captured tracker as is.
                return capture as MockAnalyticTrackerContract
            }
            28 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1556025938, changed, -1,
                            "com.sky.sport.eventcentreui.components.WelvaZoTimelinePreview.<anonymous> (Timeline.kt:381)")
                    }
                    // The replaceable group brackets the view model lookup, and its start and end
                    // calls must stay paired.
                    composer.startReplaceableGroup(-1614864554)
                    // When no ViewModelStoreOwner is provided, composition stops with
                    // IllegalStateException instead of resolving a view model without a store.
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = defaultExtras(owner, composer, 8)
                    val scope = currentKoinScope(composer, 0)
                    // TimelineViewModel is resolved through Koin from the owner's ViewModelStore,
                    // the default extras for that owner and the current Koin scope, with the
                    // remaining arguments left null.
                    val model = resolveViewModel(TimelineViewModel::class, owner.viewModelStore, null, extras, null,
                        scope, null)
                    composer.endReplaceableGroup()
                    val timelineViewModel = model as TimelineViewModel
                    // The captured parameters and the resolved view model go into
                    // WelvaZoTimelinePreviewContent, which SkyGlobal renders through a
                    // composableLambda.
                    SkyGlobal(false, false, false,
                        composableLambda(composer, -949853628, true,
                            WelvaZoTimelinePreviewContent(capture as TimelineListParameters, timelineViewModel, 1)),
                        composer, 3072, 7)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1384975006, changed, -1,
                            "com.sky.sport.screenui.ui.chip.ChipGroupComponentPreview.<anonymous> (ChipGroupComponent.kt:77)")
                    }
                    // Wraps the captured list in ImmutableListChipNavItemWrapper and passes an
                    // empty string and the shared ChipNoOpCallback instance.
                    ChipGroupComponent(ImmutableListChipNavItemWrapper(capture as ImmutableList<Nothing>),
                        "", ChipNoOpCallback.INSTANCE, composer, 432)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
