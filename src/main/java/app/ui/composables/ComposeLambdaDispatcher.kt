/*
 * Holds four untyped argument slots and two Int flag words, and when invoked re-calls one
 * composable picked by variant: fifteen numbered cases, with ErrorComponent for any other value.
 * The secondary constructors take the slots in different orders so a caller can list them the way
 * its target composable does, yet every one stores them in the same fields through the private
 * constructor. invoke casts each slot to the type its branch needs and supplies p1 as the
 * Composer, so the slot types and the variant must agree when the object is built.
 */
package app.ui.composables

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.commonui.ui.KoinScoped
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.eventsui.ui.calendar.CalendarRowComponent
import com.sky.sport.eventsui.ui.calendar.TodayButton
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.jalvelia.ui.rail.shortcutButton.RailIcon
import com.sky.sport.jalvelia.ui.search.SearchBoxComponent
import com.sky.sport.group.promotiontileui.PromotionTileImage
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.onboardingui.ui.GetStartedComponent
import com.sky.sport.onboardingui.ui.OnboardingComponent
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Restart lambda that re-invokes one of several composables; [variant] selects which one.
 */
class ComposeLambdaDispatcher private constructor(
    val variant: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val changed: Int,
    val changed1: Int,
) : Lambda<Any?>(
        2,
    ),
    Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Composer and p2 is never read. A slot holding the wrong type for the chosen
     * variant fails with ClassCastException here, not at construction. For most variants changed
     * gets its lowest bit set and passes through updateChangedFlags while changed1 goes in as is;
     * variants 10 and 11 reverse this.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (variant) {
            0 -> {
                // RailIcon takes the Modifier from secondArg first and the Component from firstArg
                // second, so the slot names do not follow argument order.
                RailIcon(
                    secondArg as Modifier,
                    firstArg as Component,
                    thirdArg as (Component) -> Unit,
                    fourthArg as Function3<BoxScope, Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            1 -> {
                // Slots are used out of order: the String from firstArg, then the () -> Unit in
                // fourthArg, the (String) -> Unit in thirdArg and the Modifier last; the
                // constructor that fixes variant 1 takes them in this same order.
                SearchBoxComponent(
                    firstArg as String,
                    fourthArg as () -> Unit,
                    thirdArg as (String) -> Unit,
                    secondArg as Modifier,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            2 -> {
                // firstArg is passed uncast as the target state, so any value, null included, is
                // accepted here.
                Crossfade(
                    firstArg,
                    secondArg as Modifier,
                    thirdArg as FiniteAnimationSpec<Float>,
                    fourthArg as Function3<Any?, Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            3 -> {
                // firstArg must already be a LazyLayoutItemProvider; variant 4 differs only in
                // taking a function that returns one.
                LazyLayout(
                    firstArg as LazyLayoutItemProvider,
                    secondArg as Modifier,
                    thirdArg as LazyLayoutPrefetchState,
                    fourthArg as Function2<LazyLayoutMeasureScope, Constraints, MeasureResult>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            4 -> {
                LazyLayout(
                    firstArg as () -> LazyLayoutItemProvider,
                    secondArg as Modifier,
                    thirdArg as LazyLayoutPrefetchState,
                    fourthArg as Function2<LazyLayoutMeasureScope, Constraints, MeasureResult>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            5 -> {
                // The Selection in firstArg may be null, and the callback in thirdArg likewise
                // accepts a null selection.
                SelectionContainer(
                    secondArg as Modifier,
                    firstArg as Selection?,
                    thirdArg as (Selection?) -> Unit,
                    fourthArg as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            6 -> {
                // Colors come from secondArg, Typography from firstArg and Shapes from thirdArg.
                MaterialTheme(
                    secondArg as Colors,
                    firstArg as Typography,
                    thirdArg as Shapes,
                    fourthArg as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            7 -> {
                // The slot order differs from variant 6: here firstArg holds Shapes and thirdArg
                // Typography, so filling them the variant 6 way makes these casts fail.
                androidx.compose.material3.MaterialTheme(
                    secondArg as ColorScheme,
                    firstArg as androidx.compose.material3.Shapes,
                    thirdArg as androidx.compose.material3.Typography,
                    fourthArg as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            8 -> {
                // The position provider is read from secondArg and the () -> Unit from firstArg.
                Popup(
                    secondArg as PopupPositionProvider,
                    firstArg as () -> Unit,
                    thirdArg as PopupProperties,
                    fourthArg as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            9 -> {
                // Both the String in secondArg and the Qualifier in firstArg may be null.
                KoinScoped(
                    secondArg as String?,
                    firstArg as Qualifier?,
                    thirdArg as () -> Unit,
                    fourthArg as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            10 -> {
                // Here changed is passed as an ordinary argument before the Composer, and it is
                // changed1 that gets its lowest bit set and goes through updateChangedFlags.
                CalendarRowComponent(
                    secondArg as LazyListState,
                    firstArg as SnapshotStateList<LocalDate>,
                    thirdArg as CalendarViewModel,
                    fourthArg as EventScreenViewModel,
                    changed,
                    p1 as Composer,
                    updateChangedFlags(changed1 or 1),
                )
            }

            11 -> {
                // As in variant 10, changed sits inside the argument list, here between the
                // LazyListState and the EventScreenViewModel, and changed1 carries the flags; the
                // String is cast as nullable, though the constructor fixing variant 11 only takes
                // a non-null one.
                TodayButton(
                    secondArg as String?,
                    firstArg as CalendarViewModel,
                    thirdArg as LazyListState,
                    changed,
                    fourthArg as EventScreenViewModel,
                    p1 as Composer,
                    updateChangedFlags(changed1 or 1),
                )
            }

            12 -> {
                // The Modifier from secondArg goes last, after the AspectRatio and
                // ImageCropsConfig from thirdArg and fourthArg.
                PromotionTileImage(
                    firstArg as String,
                    thirdArg as AspectRatio,
                    fourthArg as ImageCropsConfig,
                    secondArg as Modifier,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            13 -> {
                // The EntityPreferenceScreen in secondArg may be null.
                GetStartedComponent(
                    secondArg as EntityPreferenceScreen?,
                    firstArg as () -> Unit,
                    thirdArg as Trackers,
                    fourthArg as AnalyticsContract,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            14 -> {
                // The Modifier from secondArg comes last, which matches the constructor that takes
                // the Modifier as its fourth parameter.
                OnboardingComponent(
                    firstArg as Onboarding,
                    thirdArg as OnboardingViewModel,
                    fourthArg as () -> Unit,
                    secondArg as Modifier,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }

            else -> {
                // Every variant outside 0 to 14, negatives included, lands here, so the slots must
                // then hold ErrorType, Modifier, () -> Unit and AnalyticsContract in that order.
                ErrorComponent(
                    firstArg as ErrorType,
                    secondArg as Modifier,
                    thirdArg as () -> Unit,
                    fourthArg as AnalyticsContract,
                    p1 as Composer,
                    updateChangedFlags(changed or 1),
                    changed1,
                )
            }
        }

    /**
     * Takes the slots in field order with variant last. When a caller's second value is statically
     * a Modifier, this overload is picked over the all-Any? one, so the first value stays in
     * firstArg.
     */
    constructor(
        firstArg: Any?,
        secondArg: Modifier,
        thirdArg: Any?,
        fourthArg: Any?,
        changed: Int,
        changed1: Int,
        variant: Int,
    ) : this(
        variant,
        firstArg,
        secondArg,
        thirdArg,
        fourthArg,
        changed,
        changed1,
    )

    /**
     * The Modifier is the fourth parameter but is stored as secondArg, which suits variants whose
     * composables take the Modifier last, such as 12 and 14.
     */
    constructor(
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        secondArg: Modifier,
        changed: Int,
        changed1: Int,
        variant: Int,
    ) : this(
        variant,
        firstArg,
        secondArg,
        thirdArg,
        fourthArg,
        changed,
        changed1,
    )

    /**
     * Swaps the first two values: the first parameter is stored as secondArg and the second as
     * firstArg. Building variant 6 here with Colors then Typography puts Colors in secondArg,
     * where that branch casts it.
     */
    constructor(
        secondArg: Any?,
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        changed: Int,
        changed1: Int,
        variant: Int,
    ) : this(
        variant,
        firstArg,
        secondArg,
        thirdArg,
        fourthArg,
        changed,
        changed1,
    )

    /**
     * Fixes variant 11 and takes values in TodayButton's order, with changed between the
     * LazyListState and the EventScreenViewModel.
     */
    constructor(
        secondArg: String,
        firstArg: CalendarViewModel,
        thirdArg: LazyListState,
        changed: Int,
        fourthArg: EventScreenViewModel,
        changed1: Int,
    ) : this(
        11,
        firstArg,
        secondArg,
        thirdArg,
        fourthArg,
        changed,
        changed1,
    )

    /**
     * Fixes variant 1 and takes values in SearchBoxComponent's order, storing the trailing
     * Modifier in secondArg.
     */
    constructor(
        firstArg: String,
        fourthArg: () -> Unit,
        thirdArg: (String) -> Unit,
        secondArg: Modifier,
        changed: Int,
        changed1: Int,
    ) : this(
        1,
        firstArg,
        secondArg,
        thirdArg,
        fourthArg,
        changed,
        changed1,
    )
}
