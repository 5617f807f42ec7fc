/*
 * Implements many small callbacks behind one one-argument function object, with the integer tag
 * choosing which branch `invoke` runs. Each branch casts the three stored slots and the call
 * argument to the types it expects, then does one small job: Compose UI setup, semantics, addon
 * and listener dispatch, analytics, or bridging a coroutine result into a task. The caller must
 * pair the tag with matching slot contents, because a mismatch only fails with a
 * ClassCastException when `invoke` runs, not at construction. Most branches return Unit; some
 * return a handle object, the updated form state, or null.
 */
package app.ui.actions

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$2$1$invoke$$inlined$onDispose$1`
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1`
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.E_2
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerState
import androidx.compose.material.internal.`ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$invoke$$inlined$onDispose$1`
import androidx.compose.material.internal.j
import androidx.compose.material.r5_2
import androidx.compose.material3.C5_2
import androidx.compose.material3.D5_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.`ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.material3.internal.g_2
import androidx.compose.material3.l0
import androidx.compose.material3.updateDateSelection
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$1$invoke$$inlined$onDispose$1`
import androidx.navigation.compose.DialogNavigator
import app.ui.dialogs.ActionLambda
import coil.size.ViewSizeResolver
import coil.size.`ViewSizeResolver$size$3$preDrawListener$1`
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.util.htmlReadyLicenseContent
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.error.AddonSessionCreationError
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener
import com.sky.core.player.sdk.sessionController.SessionControllerImpl
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.login.LoginContract
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.screenui.ui.LazyColumnItemsContent
import com.sky.sport.screenui.ui.SwitchEnvironmentItems
import com.sky.sport.screenui.ui.modal.sendModalTrackingOnDismiss
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel
import com.sky.sport.web.ui.LoginJourneyStates
import com.sky.sport.web.ui.WebClientState
import com.urbanairship.android.layout.environment.LayoutEvent
import com.urbanairship.android.layout.model.BaseFormController
import com.urbanairship.android.layout.reporting.AttributeName
import com.urbanairship.json.JsonValue
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class DispatchLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val tag: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // The label is accepted but not stored.
    constructor(popup: j, onDismissRequest: Function0<Unit>, label: String, layoutDirection: LayoutDirection) :
        this(popup, layoutDirection, onDismissRequest, 9)

    /**
     * Moves `action` into the tertiary slot and the third argument into the secondary slot,
     * because branches 0, 24 and 25 invoke tertiary as a Function0. A call whose second argument
     * is statically a Function0 resolves here rather than to the primary constructor.
     */
    constructor(primary: Any?, action: Function0<*>, secondary: Any?, tag: Int) :
        this(primary, secondary, action, tag)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? {
        // Any tag outside 0 to 28, including a negative one, falls through to the final else
        // branch and is treated as a task completion.
        return when (tag) {
            0 -> {
                // The tracking event is sent before the tertiary callback runs, so it still goes
                // out even if that callback tears the modal down.
                sendModalTrackingOnDismiss(
                    p1 as Analytics,
                    primary as LoginModalViewModel,
                    secondary as AnalyticsTrackerViewModel
                )
                (tertiary as Function0<Unit>).invoke()
                Unit
            }

            1 -> {
                val dispatcher = primary as OnBackPressedDispatcher
                val callback = tertiary as `PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1`
                // Registering with a LifecycleOwner lets the dispatcher tie the callback to that
                // lifecycle instead of keeping it for good.
                dispatcher.addCallback(secondary as LifecycleOwner, callback)
                // The value returned is an object built around the same callback, so the caller
                // gets this handle instead of Unit.
                `PredictiveBackHandlerKt$PredictiveBackHandler$2$1$invoke$$inlined$onDispose$1`(callback)
            }

            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val action = E_2(secondary as CoroutineScope, tertiary as BasicTooltipState)
                // The long-click semantics action is labelled with the primary string and runs the
                // action built from the scope and tooltip state.
                receiver.onLongClick(primary as String, action)
                Unit
            }

            3 -> {
                val delta = (p1 as Number).toFloat()
                // Scroll in the node's direction and map the consumed amount back.
                val direction = if ((primary as ContentInViewNode).reverseDirection) 1.0f else -1.0f
                val consumed = (secondary as ScrollScope).scrollBy(direction * delta) * direction
                // Because |4| < |10|, the job is cancelled. A full consumption of 10 leaves the
                // job running, and only the magnitude matters, so sign differences don't trigger
                // cancellation.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    (tertiary as Job).cancel(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    )
                }
                Unit
            }

            4 -> {
                val value = p1 as TextFieldValue
                (secondary as MutableState<TextFieldValue>).value = value
                val lastText = tertiary as MutableState<String>
                val changed = lastText.value != value.text
                lastText.value = value.text
                // The text callback fires only when the text differs from the last text seen. For
                // example, moving the cursor in "ab" updates state but doesn't call it.
                if (changed) {
                    (primary as Function1<String, Any?>).invoke(value.text)
                }
                Unit
            }

            5 -> {
                val info = p1 as SelectableInfo
                val textLength = info.textLength
                // The helper is given the range from 0 to textLength, which covers the whole text
                // of the selectable.
                androidx.compose.foundation.text.selection.j.a(
                    secondary as Map<*, *>,
                    tertiary as Selection,
                    info,
                    0,
                    textLength
                )
                Unit
            }

            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.paneTitle = primary as String
                val drawerState = secondary as BottomDrawerState
                // A dismiss action is exposed only while the bottom drawer is open, so a closed
                // drawer offers accessibility services nothing to dismiss.
                if (drawerState.isOpen) {
                    receiver.dismiss(action = ActionLambda(21, drawerState, tertiary as CoroutineScope))
                }
                Unit
            }

            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.paneTitle = primary as String
                val drawerState = secondary as DrawerState
                // This is the same rule as branch 6, but for a DrawerState, with ActionLambda tag
                // 22 instead of 21.
                if (drawerState.isOpen) {
                    receiver.dismiss(action = ActionLambda(22, drawerState, tertiary as CoroutineScope))
                }
                Unit
            }

            8 -> {
                (primary as CoroutineScope).launch(
                    block = r5_2(secondary as DraggableState, tertiary as State<*>, null)
                )
                Unit
            }

            9 -> {
                val popup = primary as j
                // The view is added before `a` is called with the dismiss callback and layout
                // direction, and the returned object wraps the popup. Branch 13 follows the same
                // order with other types.
                popup.c.addView(popup, popup.d)
                popup.a(tertiary as Function0<Unit>, secondary as LayoutDirection)
                `ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$invoke$$inlined$onDispose$1`(popup)
            }

            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val action = l0(
                    secondary as CoroutineScope,
                    tertiary as androidx.compose.material3.BasicTooltipState
                )
                receiver.onLongClick(primary as String, action)
                Unit
            }

            11 -> {
                // The argument arrives as any Number and is narrowed to Long. The two stored
                // nullable Longs are passed through unchanged next to the callback.
                val dateInMillis = (p1 as Number).toLong()
                updateDateSelection(
                    dateInMillis,
                    primary as Long?,
                    secondary as Long?,
                    tertiary as Function2<Long?, Long?, Unit>
                )
                Unit
            }

            12 -> {
                val target = (p1 as Number).toFloat()
                val sheetState = secondary as SheetState
                (primary as CoroutineScope).launch(block = D5_2(sheetState, target, null))
                    .invokeOnCompletion(C5_2(sheetState, tertiary as Function0<Unit>, 1))
                Unit
            }

            13 -> {
                val popup = primary as g_2
                popup.d.addView(popup, popup.e)
                popup.a(tertiary as Function0<Unit>, secondary as LayoutDirection)
                `ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$1$invoke$$inlined$onDispose$1`(popup)
            }

            14 -> {
                val canvas = (p1 as DrawScope).drawContext.canvas
                val holder = primary as AndroidViewHolder
                // A GONE view is skipped entirely, so no flag changes and nothing is drawn.
                if (holder.view.visibility != View.GONE) {
                    // isDrawing is true only around the draw call. If the owner is not an
                    // AndroidComposeView, the flag is still set and cleared, but nothing is drawn.
                    holder.isDrawing = true
                    val view = (secondary as LayoutNode).owner as? AndroidComposeView
                    if (view != null) {
                        view.drawAndroidView(tertiary as AndroidViewHolder, canvas.nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                Unit
            }

            15 -> {
                val dialogStack = primary as SnapshotStateList<NavBackStackEntry>
                val entry = secondary as NavBackStackEntry
                // The entry is added to the snapshot list first, and the returned object captures
                // the navigator, the entry and the same list.
                dialogStack.add(entry)
                `DialogHostKt$DialogHost$1$2$1$invoke$$inlined$onDispose$1`(
                    tertiary as DialogNavigator,
                    entry,
                    dialogStack
                )
            }

            16 -> {
                val listener = tertiary as `ViewSizeResolver$size$3$preDrawListener$1`
                (primary as ViewSizeResolver<*>).removePreDrawListenerSafe(
                    secondary as ViewTreeObserver,
                    listener
                )
                Unit
            }

            17 -> {
                val library = p1 as Library
                // Only the first license is considered. With an empty license list it is null, so
                // without a click callback nothing happens.
                val license = library.licenses.firstOrNull()
                val onLibraryClick = primary as Function1<Library, Any?>?
                if (onLibraryClick != null) {
                    onLibraryClick.invoke(library)
                } else {
                    val htmlReadyLicenseContent = license?.htmlReadyLicenseContent
                    // Non-blank HTML license content wins over the URL: the library is put into
                    // state for display, and no link is opened.
                    if (!htmlReadyLicenseContent.isNullOrBlank()) {
                        (secondary as MutableState<Library?>).value = library
                    } else {
                        val licenseUrl = license?.url
                        if (!licenseUrl.isNullOrBlank() && license != null) {
                            val url = license.url
                            if (url != null) {
                                val uriHandler = tertiary as UriHandler
                                try {
                                    // A failure to open the link is printed rather than rethrown,
                                    // so a bad URL doesn't crash the click.
                                    uriHandler.openUri(url)
                                } catch (e: Throwable) {
                                    println("Failed to open url: $url")
                                }
                            }
                        }
                    }
                }
                Unit
            }

            18 -> {
                val listener = p1 as AdListener
                // The stored error, ad and ad break are the same for every listener this is
                // applied to.
                listener.onAdError(primary as CommonPlayerError, secondary as AdData, tertiary as AdBreakData)
                Unit
            }

            19 -> {
                val addon = p1 as Addon
                // Each addon gets the same two CDN strings and the error that came with the
                // switch.
                addon.onCdnSwitched(primary as String, secondary as String, tertiary as CommonPlayerError)
                Unit
            }

            20 -> {
                val addon = p1 as Addon
                // Addons that the manager classes as advert addons are skipped, so only the others
                // are told about the retry.
                if (!(primary as AddonManagerImpl).isAdvertAddon(addon)) {
                    addon.sessionDidRetry(secondary as CommonPlayoutResponseData, tertiary as AssetMetadata)
                }
                Unit
            }

            21 -> {
                val addon = p1 as Addon
                // An Exception from either the start notice or the event replay is caught and
                // recorded under the addon's name in the shared list, so it doesn't escape
                // `invoke`. The replay is skipped if sessionWillStart throws, and Errors aren't
                // caught.
                try {
                    addon.sessionWillStart(primary as AssetMetadata)
                    (secondary as AddonManagerImpl).replayEvents(addon)
                } catch (e: Exception) {
                    (tertiary as ArrayList<AddonSessionCreationError>).add(
                        AddonSessionCreationError(addon.name(), e)
                    )
                }
                Unit
            }

            22 -> {
                val listener = p1 as PlayerEngineItemListener
                // This forwards the CDN switch with the stored strings and PlayerError unchanged.
                listener.playerCdnSwitched(primary as String, secondary as String, tertiary as PlayerError)
                Unit
            }

            23 -> {
                val listener = p1 as AdListener
                // The listener receives the break that the controller matches from its own state,
                // not the stored break data itself.
                val adBreak = (secondary as SessionControllerImpl)
                    .getMatchingAdBreakFromPrivateState(tertiary as AdBreakData)
                listener.onAdSkipped(primary as AdData, adBreak)
                Unit
            }

            24 -> {
                // This is the same order as branch 0, using a different tracking function with
                // contract-typed arguments.
                com.sky.sport.jalvelia.ui.screen.sendModalTrackingOnDismiss(
                    p1 as Analytics,
                    primary as LoginContract,
                    secondary as AnalyticsContract
                )
                (tertiary as Function0<Unit>).invoke()
                Unit
            }

            25 -> {
                val analytics = p1 as Analytics
                (primary as AnalyticsContract).sendTrackFollowablesSaved(analytics)
                (tertiary as Function0<Unit>).invoke()
                // The string stored in the use case is the analytics object's hashCode in decimal,
                // and it is set before the analytics object itself.
                val hash = analytics.hashCode().toString()
                val useCase = secondary as PreferenceUpdateSuccessUseCase
                useCase.set(hash)
                useCase.setAnalytics(analytics)
                Unit
            }

            26 -> {
                val scope = p1 as LazyListScope
                val model = primary as SwitchEnvironmentModel
                val core = model.core
                val viewModel = secondary as SwitchEnvironmentViewModel
                val context = tertiary as Context
                // The core entries come first, then the branches, and each item count equals its
                // list's size. The integer keys identify the two composable lambdas.
                scope.items(
                    core.size,
                    itemContent = composableLambdaInstance(
                        272366867,
                        true,
                        LazyColumnItemsContent(core, viewModel, context)
                    )
                )
                val branches = model.branches
                scope.items(
                    branches.size,
                    itemContent = composableLambdaInstance(
                        1494620938,
                        true,
                        SwitchEnvironmentItems(branches, viewModel, context)
                    )
                )
                Unit
            }

            27 -> {
                val type = p1 as LoginJourneyStates
                // A missing analytics string makes the branch return null instead of Unit, and no
                // tracking is sent.
                val analytics = (primary as WebClientState).analytics
                if (analytics != null) {
                    val trackerViewModel = secondary as AnalyticsTrackerViewModel
                    val json = tertiary as Json
                    // Behaviour rests on enum ordinal: 0 is sign-in and 1 is sign-up, so
                    // reordering LoginJourneyStates changes which event is sent. Other states do
                    // nothing.
                    when (type.ordinal) {
                        0 -> {
                            trackerViewModel.updateSignInSignUpCompletedAnalytics(
                                "SignInCompleted" to json.decodeFromString<Analytics>(analytics)
                            )
                            trackerViewModel.sendModalPageViewOnSubItemClick(
                                "login",
                                json.decodeFromString<Analytics?>(analytics)
                            )
                        }

                        1 -> {
                            trackerViewModel.updateSignInSignUpCompletedAnalytics(
                                "SignUpCompleted" to json.decodeFromString<Analytics>(analytics)
                            )
                            trackerViewModel.sendModalPageViewOnSubItemClick(
                                "SignUp",
                                json.decodeFromString<Analytics?>(analytics)
                            )
                        }

                        else -> {}
                    }
                    Unit
                } else {
                    null
                }
            }

            28 -> {
                val state = p1 as com.urbanairship.android.layout.environment.State.Form
                // Copies the form state with its eighth property set to true.
                val submitted = state.copy(
                    state.component1(),
                    state.component2(),
                    state.component3(),
                    state.component4(),
                    state.component5(),
                    state.component6(),
                    state.component7(),
                    true
                )
                // The result is taken from the copy with the flag set, not from the incoming
                // state.
                val result = submitted.formResult()
                val controller = primary as BaseFormController<*, *>
                controller.report(
                    result,
                    controller.layoutState.reportingContext(
                        (secondary as com.urbanairship.android.layout.environment.State.Form).reportingContext(),
                        buttonId = (tertiary as LayoutEvent.SubmitForm).buttonIdentifier
                    )
                )
                val attributes: Map<AttributeName, JsonValue> = result.attributes
                controller.updateAttributes(attributes)
                // The updated state is returned, so the caller receives the copy with the flag set
                // after the report and attribute update are done.
                submitted
            }

            else -> {
                // The kotlinx coroutines CancellationException is this same JVM class, so
                // coroutine cancellation cancels the token source instead of completing the task.
                if (p1 is CancellationException) {
                    (primary as CancellationTokenSource).cancel()
                } else {
                    val deferred = secondary as Deferred<*>
                    val exception = deferred.getCompletionExceptionOrNull()
                    val taskSource = tertiary as TaskCompletionSource<Any?>
                    if (exception == null) {
                        // getCompleted throws if the deferred is still active, so this must only
                        // run after it has completed.
                        taskSource.setResult(deferred.getCompleted())
                    } else {
                        // An Exception is passed on as is, while any other Throwable, such as an
                        // Error, is wrapped in a RuntimeExecutionException, because the task only
                        // accepts Exceptions.
                        taskSource.setException(exception as? Exception ?: RuntimeExecutionException(exception))
                    }
                }
                Unit
            }
        }
    }
}
