/*
 * Packs one of thirteen deferred actions into a single zero-argument callable: kind picks the
 * action, and first through fourth carry its inputs, which are cast to the types that action
 * expects only when invoke runs. Kinds 1 to 4 build and return new state objects, and the other
 * kinds perform side effects and return Unit. PipHintFlowProducer uses kind 0 as the cleanup it
 * hands to awaitClose, so the three listeners it registers are removed when its flow closes.
 * Because the slots are typed Any?, arguments that do not match the kind fail only at invoke time,
 * with a ClassCastException.
 */
package androidx.activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.CalendarModel
import androidx.compose.material3.DateInputFormat
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.downloads.DownloadManagerImpl
import com.sky.core.player.sdk.sessionController.AdErrorNotificationLambda
import com.sky.core.player.sdk.sessionController.SessionController
import com.sky.core.player.sdk.sessionController.SessionControllerImpl
import com.sky.core.player.sdk.sessionController.SessionRetryCache
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.jalvelia.button.preferenceButtonOnCallAction
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.ui.disableTrackingIfButtonViewed
import com.sky.sport.web.viewmodel.WebViewModel
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Holds no state besides the constructor values, so invoking it twice repeats the action; for
 * kinds 1 to 4 that means a new object on each call.
 */
class CompositionActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Undoes the registrations made in PipHintFlowProducer.emitPipHints: the scroll
                // listener comes off the view tree observer, and the layout and attach listeners
                // come off the view itself.
                val view = first as View
                val listener1 = second as ViewTreeObserver.OnScrollChangedListener
                view.viewTreeObserver.removeOnScrollChangedListener(listener1)
                val listener2 = third as View.OnLayoutChangeListener
                view.removeOnLayoutChangeListener(listener2)
                val listener3 = fourth as `PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`
                view.removeOnAttachStateChangeListener(listener3)
                return Unit
            }
            1 -> {
                val initialValue = first as BackdropValue
                val animationSpec = second as AnimationSpec<Float>
                val confirm = third as Function1<BackdropValue, Boolean>
                val snackbarHostState = fourth as SnackbarHostState
                return BackdropScaffoldState(initialValue, animationSpec, confirm, snackbarHostState)
            }
            2 -> {
                val initialValue = first as BottomSheetValue
                val density = second as Density
                val animationSpec = third as AnimationSpec<Float>
                val confirm = fourth as Function1<BottomSheetValue, Boolean>
                return BottomSheetState(initialValue, density, animationSpec, confirm)
            }
            3 -> {
                // A null time gives an empty field without casting the other three slots, so those
                // slots are only read when a date is present.
                val millis = first as Long?
                val date = if (millis == null) {
                    ""
                } else {
                    val format = third as DateInputFormat
                    val calendarModel = second as CalendarModel
                    val locale = fourth as Locale
                    val pattern = format.patternWithoutDelimiters
                    // The format's delimiter-free pattern is used, and a null result from
                    // formatWithPattern also falls back to an empty string.
                    calendarModel.formatWithPattern(millis, pattern, locale) ?: ""
                }
                // The collapsed selection at offset 0 puts the cursor at the start, and the value
                // is wrapped in a new MutableState that the caller can observe and replace.
                val textFieldValue = TextFieldValue(date, TextRange(0, 0))
                return mutableStateOf(textFieldValue)
            }
            4 -> {
                val toToDismiss = first as SwipeToDismissBoxValue
                val density = second as Density
                val edgeStart = third as Function1<SwipeToDismissBoxValue, Boolean>
                val edgeEnd = fourth as Function1<SwipeToDismissBoxValue, Boolean>
                return SwipeToDismissBoxState(toToDismiss, density, edgeStart, edgeEnd)
            }
            5 -> {
                // Runs movable content against a different change list and slot reader, then
                // restores every piece of composer state it swapped, in reverse order. The nested
                // finally blocks make sure that an exception in the content lambda still leaves
                // the composer as it was.
                val composerImpl = first as ComposerImpl
                val changeListWriter = composerImpl.changeListWriter
                val applierChanges = second as ChangeList
                val nextSlotForCompositionLocalEffects = third as SlotReader
                val block = fourth as MovableContentStateReference
                val previousChangeList = changeListWriter.changeList
                try {
                    changeListWriter.changeList = applierChanges
                    val savedReader = composerImpl.reader
                    val savedNodeCountOverrides = composerImpl.nodeCountOverrides
                    val savedProviderUpdates = composerImpl.providerUpdates
                    // Both are cleared so the content lambda runs with neither, and the saved
                    // values are put back afterwards.
                    composerImpl.nodeCountOverrides = null
                    composerImpl.providerUpdates = null
                    try {
                        composerImpl.reader = nextSlotForCompositionLocalEffects
                        val writer = composerImpl.changeListWriter
                        val savedImplicitRootStart = writer.implicitRootStart
                        try {
                            // implicitRootStart is switched off only around the lambda call and
                            // reset to its saved value right after it, before the reader and the
                            // other fields are restored.
                            writer.implicitRootStart = false
                            composerImpl.invokeMovableContentLambda(block.content, block.locals, block.parameter, true)
                        } finally {
                            writer.implicitRootStart = savedImplicitRootStart
                        }
                    } finally {
                        composerImpl.reader = savedReader
                        composerImpl.nodeCountOverrides = savedNodeCountOverrides
                        composerImpl.providerUpdates = savedProviderUpdates
                    }
                } finally {
                    // Restored last, after the inner finally blocks, so the outer change list is
                    // back in place before this branch returns or rethrows.
                    changeListWriter.changeList = previousChangeList
                }
                return Unit
            }
            6 -> {
                val handle = first as DialogWrapper
                val onDismissRequest = second as Function0<Unit>
                val properties = third as DialogProperties
                val layoutDirection = fourth as LayoutDirection
                handle.updateParameters(onDismissRequest, properties, layoutDirection)
                return Unit
            }
            7 -> {
                // Wraps a single request in a continuation named by the third slot with the KEEP
                // policy. Under that policy, existing unfinished work with the same name is kept
                // and the new request is not added.
                val workRequests = listOf(first as WorkRequest)
                val existingWorkPolicy = ExistingWorkPolicy.KEEP
                val workManagerImpl = second as WorkManagerImpl
                val name = third as String
                val operation = fourth as OperationImpl
                // run() is called directly, so the enqueue happens on the thread that invokes this
                // runner, with the OperationImpl from the fourth slot passed along.
                EnqueueRunnable(
                    WorkContinuationImpl(workManagerImpl, name, existingWorkPolicy, workRequests),
                    operation
                ).run()
                return Unit
            }
            8 -> {
                val downloadManagerImpl = first as DownloadManagerImpl
                val offlineState = second as OfflineState
                val onRemove = third as Function1<String, Unit>
                val downloadItem = fourth as DownloadItem
                // The database row is deleted before onRemove runs, so the callback gets the
                // content id of an item whose offline state is already gone; if delete throws,
                // onRemove is not called.
                downloadManagerImpl.databases.offlineDb.offlineStateDao().delete(offlineState)
                onRemove.invoke(downloadItem.contentId)
                return Unit
            }
            9 -> {
                val impl = first as SessionControllerImpl
                val error = second as CommonPlayerError
                val adData = third as AdData
                val adBreakData = fourth as AdBreakData
                // Packs the error, the ad, the controller and the ad break into one
                // AdErrorNotificationLambda and hands it to forEachAdListener.
                impl.forEachAdListener(AdErrorNotificationLambda(error, adData, impl, adBreakData))
                return Unit
            }
            10 -> {
                val sessionRetryCache = first as SessionRetryCache
                // Reapplies the cached audio track only when it differs from the index in the
                // second slot. For example, a cached 2 with second = 2 does nothing, while second
                // = 1 or null calls selectAudio(2).
                val restoredAudioIdx = sessionRetryCache.selectedAudio
                run {
                    if (restoredAudioIdx == null) return@run
                    val audio = if (restoredAudioIdx.toInt() == second as Int?) null else restoredAudioIdx
                    if (audio == null) return@run
                    val sessionController = third as SessionController
                    sessionController.selectAudio(audio.toInt())
                }
                // Subtitles follow the same rule, compared against the fourth slot. The third slot
                // supplies the SessionController for both selections, and the audio step runs
                // first.
                val restoredSubtitleIdx = sessionRetryCache.selectedSubtitles
                run {
                    if (restoredSubtitleIdx == null) return@run
                    val subtitles = if (restoredSubtitleIdx.toInt() == fourth as Int?) null else restoredSubtitleIdx
                    if (subtitles == null) return@run
                    val sessionController = third as SessionController
                    sessionController.selectSubtitle(subtitles.toInt())
                }
                return Unit
            }
            11 -> {
                val button = first as ButtonComponent
                val viewModel = second as ExplicitScreenViewModel
                val onLinkClick = third as Function1<Any?, Unit>
                val onButtonClick = fourth as Function0<Unit>
                // The second argument is passed as null explicitly, and the other four come from
                // the slots in order.
                preferenceButtonOnCallAction(button, null, viewModel, onLinkClick, onButtonClick)
                return Unit
            }
            else -> {
                // Reached for kind 12 and for any other value not matched above, including
                // negative ones.
                val coroutineScope = first as CoroutineScope
                val webLoading = second as State<Boolean>
                val viewModel = third as WebViewModel
                val webHelper = fourth as WebHelper
                disableTrackingIfButtonViewed(coroutineScope, webLoading, viewModel, webHelper)
                return Unit
            }
        }
    }
}
