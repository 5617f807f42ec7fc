/*
 * Turns one captured value into a composable call picked by caseIndex, exposed as a two-argument
 * function that is invoked with a Composer and an integer of change flags. Most cases cast
 * captured to the parameter type of a preview or component function. They then call it with
 * changed, with bit 0 set, passed through updateChangedFlags. Cases 6, 7 and 16 instead compose
 * lazy-layout item content: they first test whether the group may be skipped, wrap the work in
 * optional trace events, and use changed as an item index rather than as flags. Any index above
 * 23, or below 0, falls through to the error preview.
 */
package app.ui.dialogs

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.text.TextFieldCursorHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.p5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.window.PopupLayout
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.y_2
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.commonui.ui.snackbar.SnackbarComponent
import com.sky.sport.config.Advertising
import com.sky.sport.coreui.ui.topAppBar.SkyTopAppBarPreview
import com.sky.sport.coreuiproviders.EventTileData
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponentPreview
import com.sky.sport.welvazo.domain.timeline.TimelineContent
import com.sky.sport.eventcentreui.components.TimelineEventComponentHeadlineOnlyPreview
import com.sky.sport.eventcentreui.components.WelvaZoTimelinePreview
import com.sky.sport.eventcentreui.previewproviders.TimelineListParameters
import com.sky.sport.events.domain.model.EventIconUrlFormat
import com.sky.sport.eventsui.ui.DrawTvLogo
import com.sky.sport.eventsui.ui.EventTileTitleContentPreview
import com.sky.sport.eventsui.ui.formula1.ImmutableListTvLogoWrapper
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.AppRoute
import com.sky.sport.onboardingui.ui.PreviewOnboardingComponent
import com.sky.sport.screenui.ui.VersionNumberComposable
import com.sky.sport.screenui.ui.bottombar.SkyBottomAppBarPreview
import com.sky.sport.screenui.ui.button.MoreButtonComponentPreview
import com.sky.sport.screenui.ui.chip.ChipGroupComponentPreview
import com.sky.sport.screenui.ui.tile.AdvertTileTopBannerPreview
import com.sky.sport.version.AppVersion
import com.sky.sport.videos.domain.model.VideoOption
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList
import kotlin.Pair

/**
 * changed serves as flags or as an item index, depending on caseIndex. All three fields are fixed
 * per instance, so an instance always takes the same branch.
 */
class PreviewLambda(
    @JvmField val captured: Any?,
    @JvmField val changed: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Casts to generic types such as Pair or ImmutableList cannot check type arguments at runtime,
     * hence the suppression. A wrong captured type still fails at the cast with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // intValue is the caller's change-flag word. Only cases 6, 7 and 16 read it, both for the
        // skip test and as the trace event's changed value.
        val intValue = (p2 as Number).toInt()
        when (caseIndex) {
            // changed or 1 sets bit 0, so 0 becomes 1 and 6 becomes 7, before updateChangedFlags
            // passes the value on to the callee.
            0 -> {
                DrawTvLogo(
                    captured as ImmutableListTvLogoWrapper,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            1 -> {
                EventTileTitleContentPreview(
                    captured as Pair<String?, EventIconUrlFormat?>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            2 -> {
                SkyBottomAppBarPreview(
                    captured as AppNavigation<AppRoute>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            3 -> {
                MoreButtonComponentPreview(
                    captured as FloatingButton,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            4 -> {
                AdvertTileTopBannerPreview(
                    captured as Advertising<EventTileData>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            // Here captured is itself the receiver, so run takes only the composer and flags.
            5 -> {
                (captured as InfiniteTransition).run(composer, updateChangedFlags(changed or 1))
            }
            6 -> {
                // Skips only when intValue has bit 1 set, bits 0 and 3 are clear, and the composer
                // allows skipping. For example, 2 masks to 2 and skips, while 3 masks to 3 and 10
                // masks to 10, so both of those compose the item.
                if ((intValue and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end are each guarded by isTraceInProgress, so nothing is traced
                    // while tracing is off. The key and source string only label the event.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            608834466,
                            intValue,
                            -1,
                            "androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl.Item.<anonymous> (LazyStaggeredGridItemProvider.kt:78)",
                        )
                    }
                    val provider = captured as androidx.compose.foundation.lazy.staggeredgrid.g_2
                    val functionsBlock = provider.b
                    // The value read from the provider must be a LazyLayoutIntervalContent so that
                    // its interval list can be reached. Any other object throws ClassCastException
                    // here.
                    val content = functionsBlock as LazyLayoutIntervalContent<*>
                    val intervals = content.intervals
                    val index = changed
                    // intervals[index] returns the interval whose range contains index, and
                    // localIndex rebases it. An interval starting at 5 with index 7 yields
                    // localIndex 2, which is what the item lambda receives.
                    val interval = intervals[index]
                    val localIndex = index - interval.startIndex
                    val value = interval.value
                    val lsgValue = value as LazyStaggeredGridInterval
                    // The item runs in the shared LazyStaggeredGridItemScopeImpl scope, with a
                    // fixed flags value of 6 instead of intValue.
                    lsgValue.item.invoke(LazyStaggeredGridItemScopeImpl, localIndex, composer, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                if ((intValue and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1142237095,
                            intValue,
                            -1,
                            "androidx.compose.foundation.pager.PagerLazyLayoutItemProvider.Item.<anonymous> (LazyLayoutPager.kt:197)",
                        )
                    }
                    val provider = captured as PagerLazyLayoutItemProvider
                    // Unlike case 6, the interval list comes straight from the provider's typed
                    // intervalContent. The provider also supplies the scope the page item runs in.
                    val intervals = provider.intervalContent.intervals
                    val index = changed
                    val interval = intervals[index]
                    val localIndex = index - interval.startIndex
                    val value = interval.value
                    val pagerValue = value as PagerIntervalContent
                    // The index is rebased the same way as in case 6: index 3 in an interval
                    // starting at 0 gives localIndex 3. The flags are passed as 0.
                    pagerValue.item.invoke(provider.pagerScopeImpl, localIndex, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                TextFieldCursorHandle(
                    captured as TextFieldSelectionManager,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            // Cases 9 through 15 call a composable member on captured itself, passing only the
            // composer and the adjusted flags.
            9 -> {
                (captured as androidx.compose.material.internal.j).Content(composer, updateChangedFlags(changed or 1))
            }
            10 -> {
                (captured as p5_2).Content(composer, updateChangedFlags(changed or 1))
            }
            11 -> {
                (captured as SegmentedButtonDefaults).ActiveIcon(composer, updateChangedFlags(changed or 1))
            }
            12 -> {
                (captured as androidx.compose.material3.internal.g_2).Content(composer, updateChangedFlags(changed or 1))
            }
            13 -> {
                (captured as androidx.compose.ui.window.l_2).Content(composer, updateChangedFlags(changed or 1))
            }
            14 -> {
                (captured as PopupLayout).Content(composer, updateChangedFlags(changed or 1))
            }
            15 -> {
                (captured as Measurer).createDesignElements(composer, updateChangedFlags(changed or 1))
            }
            16 -> {
                // Uses the same skip test as cases 6 and 7, applied to the incoming intValue.
                if ((intValue and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            752436001,
                            intValue,
                            -1,
                            "androidx.constraintlayout.compose.MotionCarouselScopeImpl.getContent.<anonymous> (MotionCarousel.kt:403)",
                        )
                    }
                    val content = (captured as y_2).b
                    // When content is null, the group stays empty, but any trace event that was
                    // started is still ended.
                    if (content != null) {
                        // changed goes in as the first argument, so here too it acts as the item
                        // index. The flags are passed as 0.
                        content.invoke(changed, composer, 0)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            17 -> {
                TimelineEventComponentHeadlineOnlyPreview(
                    captured as TimelineContent,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            18 -> {
                WelvaZoTimelinePreview(
                    captured as TimelineListParameters,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            19 -> {
                PreviewOnboardingComponent(
                    captured as EntityPreferenceScreen,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            20 -> {
                VersionNumberComposable(
                    captured as AppVersion,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            21 -> {
                ChipGroupComponentPreview(
                    captured as ImmutableList<VideoOption?>,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            22 -> {
                SnackbarComponent(
                    captured as SnackbarData,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            23 -> {
                SkyTopAppBarPreview(
                    captured as NavigationHeader,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                // Reached for every caseIndex outside 0 to 23, negative ones included, so captured
                // must be an ErrorType in all those instances.
                ErrorComponentPreview(
                    captured as ErrorType,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
        return Unit
    }
}
