/*
 * Replays one of many composables from two stored arguments. kind picks the target, firstArg and
 * secondArg are cast to that target's parameter types, and changedFlags supplies the flags passed
 * on. The four-argument constructor can select any kind, but the array constructor always selects
 * kind 24, which spreads a stored argument array into a ComposableLambdaNImpl. Every field is a
 * val set once in a constructor, so an instance makes the same call each time invoke runs. Only
 * the composer and, for kind 14, the changed argument come from the caller.
 */
package app.assurance.ui2

import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.text2.s
import androidx.compose.material3.CalendarModel
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.WeekDays
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.CompositionDataRecord
import androidx.compose.ui.tooling.Inspectable
import androidx.compose.ui.window.PopupTestTag
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.navigation.compose.PopulateVisibleList

import com.adobe.marketing.mobile.assurance.internal.ui.common.ConnectionState
import com.adobe.marketing.mobile.assurance.internal.ui.quickconnect.ActionButtonRow
import com.adobe.marketing.mobile.assurance.internal.ui.status.CloseButton
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.ui.TrackAnalytics
import com.sky.sport.common.domain.model.peldalio.screen.Body
import com.sky.sport.common.domain.model.peldalio.screen.Masthead
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.coreui.ui.followFavourites.ScreenMastHead
import com.sky.sport.coreui.ui.screens.CrossFadeBackground
import com.sky.sport.coreui.ui.screens.LaunchVideo
import com.sky.sport.errorui.DebugText
import com.sky.sport.eventsui.ui.tennis.MatchTimeComponent
import com.sky.sport.jalvelia.ui.screen.ScreenBodyContent
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.notificationsui.ui.ItemOnClick
import com.sky.sport.screenui.ui.LazyColumnContent
import com.sky.sport.screenui.ui.button.ButtonAnimation
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

import kotlin.jvm.internal.Lambda

import org.koin.compose.KoinIsolatedContext
import org.koin.compose.scope.OnKoinScope
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope

/**
 * Restart lambda that re-invokes one of several composables, selected by [kind],
 * with the stored arguments and the updated changed flags.
 */
class ComposableLambdaDispatch : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * These are the two values replayed into the selected composable. Their types are fixed only
     * by the casts in the branch that kind picks.
     */
    val firstArg: Any?
    val secondArg: Any?
    val changedFlags: Int
    /**
     * Packs a variadic call: firstArg holds the argument array, secondArg holds the lambda, and
     * changedFlags holds the count of leading real arguments rather than flags.
     */
    constructor(firstArg: Array<Any?>, changedFlags: Int, impl: ComposableLambdaNImpl) : super(2) {
        this.firstArg = firstArg
        this.secondArg = impl
        this.changedFlags = changedFlags
        kind = 24
    }
    /**
     * Selects the branch in invoke. Any value outside 0 to 24, including a negative one, falls
     * through to the DebugText branch.
     */
    val kind: Int
    /**
     * kind is stored as given, with no range check, so any Int is accepted.
     */
    constructor(firstArg: Any?, secondArg: Any?, changedFlags: Int, kind: Int) : super(2) {
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.changedFlags = changedFlags
        this.kind = kind
    }
    /**
     * Every branch except 14 and 24 ignores the changed argument and passes
     * updateChangedFlags(changedFlags or 1). The stored flags, with bit 0 forced on, therefore
     * drive the recomposed call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing ties kind to the argument types except the casts in each branch, so a kind and
        // arguments that disagree are caught only when invoke runs.
        when (kind) {
            0 -> CloseButton(firstArg as Modifier, secondArg as () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            1 -> ButtonAnimation(firstArg as MoreLikeThisPosition, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            2 -> TrackAnalytics(firstArg as AnalyticsTrackerContract, secondArg as Analytics, composer, updateChangedFlags(changedFlags or 1))
            3 -> KoinIsolatedContext(firstArg as KoinApplication, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            4 -> OnKoinScope(firstArg as Scope, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            5 -> Canvas(firstArg as Modifier, secondArg as (DrawScope) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            // Kinds 6 and 11 call the target as a member of firstArg, which acts as the receiver
            // instead of an argument.
            6 -> (firstArg as s).Decoration(secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            7 -> WeekDays(firstArg as DatePickerColors, secondArg as CalendarModel, composer, updateChangedFlags(changedFlags or 1))
            // The array of provided values is spread as the vararg, so its length decides how many
            // locals are provided.
            8 -> CompositionLocalProvider(
                *(firstArg as Array<ProvidedValue<*>>),
                content = secondArg as @Composable () -> Unit,
                `$composer` = composer,
                `$changed` = updateChangedFlags(changedFlags or 1),
            )
            9 -> CompositionLocalProvider(firstArg as ProvidedValue<*>, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            10 -> CompositionLocalProvider(firstArg as CompositionLocalContext, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            11 -> (firstArg as ComposeViewAdapter).WrapPreview(secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            12 -> Inspectable(firstArg as CompositionDataRecord, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            13 -> PopupTestTag(firstArg as String, secondArg as @Composable () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            14 -> {
                // Kind 14 runs a MotionLayout content body directly. It skips when the incoming
                // changed flags masked with 0xb equal 2 (bit 1 set, bits 0 and 3 clear) and the
                // composer permits skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Inside the trace section, firstArg is called with secondArg as its scope and
                    // with flags built from the stored value. For changedFlags 0x400, shifting
                    // right by 6 gives 0x10, masking with 0x70 keeps 0x10, and or-ing with 8
                    // yields 0x18.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1008059664, changed, -1,
                            "androidx.constraintlayout.compose.MotionLayoutCore.<anonymous> (MotionLayout.kt:679)"
                        )
                    }
                    (firstArg as Function3<MotionLayoutScope, Composer, Int, Unit>)
                        .invoke(secondArg as MotionLayoutScope, composer, ((changedFlags shr 6) and 0x70) or 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            15 -> PopulateVisibleList(firstArg as List<*>, secondArg as Collection<*>, composer, updateChangedFlags(changedFlags or 1))
            16 -> ActionButtonRow(firstArg as ConnectionState, secondArg as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            17 -> MatchTimeComponent(firstArg as String, secondArg as TimeProvider, composer, updateChangedFlags(changedFlags or 1))
            18 -> ScreenBodyContent(firstArg as SearchViewModel, secondArg as Body, composer, updateChangedFlags(changedFlags or 1))
            19 -> ItemOnClick(firstArg as NotificationItem, secondArg as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            20 -> LazyColumnContent(firstArg as SwitchEnvironmentViewModel, secondArg as SwitchEnvironmentModel, composer, updateChangedFlags(changedFlags or 1))
            21 -> ScreenMastHead(firstArg as Masthead, secondArg as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            22 -> CrossFadeBackground(firstArg as TopNavTheme, secondArg as TopAppBarScrollBehavior, composer, updateChangedFlags(changedFlags or 1))
            23 -> LaunchVideo(firstArg as VideoLauncher, secondArg as Bundle, composer, updateChangedFlags(changedFlags or 1))
            24 -> {
                // Layout of the stored array: the first `count` arguments, one skipped slot,
                // the changed flags, then any further changed-flag words.
                val args = firstArg as Array<Any?>
                // For example, count 2 with a five-element array takes args[0] and args[1] as
                // parameters, skips args[2], reads flags from args[3] and treats args[4] as the
                // single extra flag word.
                val count = changedFlags
                val params = args.slice(0 until count).toTypedArray()
                // An array with fewer than count + 2 elements throws here or in the slice above,
                // before any call is made. Unlike the other branches, bit 0 is set after
                // updateChangedFlags, in the invoke call below.
                val flags = updateChangedFlags(args[count + 1] as Int)
                val extraCount = args.size - count - 2
                val extraFlags = arrayOfNulls<Any>(extraCount)
                for (i in 0 until extraCount) {
                    // Each extra word goes through updateChangedFlags but does not get the forced
                    // bit 0.
                    extraFlags[i] = updateChangedFlags(args[count + 2 + i] as Int)
                }
                (secondArg as ComposableLambdaNImpl).invoke(*params, composer, flags or 1, *extraFlags)
            }
            else -> DebugText(firstArg as MutableIntState, secondArg as String, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
