/*
 * Builds one constraint-layout screen from four references: a rail, an optional header, an
 * optional body and, except on landscape phones, a footer, plus a login sheet that is composed
 * while showSheetState is true. Each composition resets the scope, declares every constraint again
 * and then, through a SideEffect, passes the scope to ConstraintLayoutSyncLambda. That lambda
 * either seeds start and end with a clone of the constraint set or sends the clone on channel. The
 * rail and footer boxes report their placement through callbacks built from searchViewModel. The
 * footer action gets a setter built from loginContract and showSheetState.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.LoginContract
import kotlinx.coroutines.channels.Channel

/**
 * Keeps every dependency the content needs, so the composable body can run as a plain function
 * value. The MutableState fields are shared with the code that creates this object, so values
 * written here are visible to it.
 */
internal class ConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<RawConstraintSet>,
    private val displayMasthead: Boolean,
    private val explicitScreenViewModel: ExplicitScreenViewModel,
    private val analyticsContract: AnalyticsContract,
    private val loginContract: LoginContract,
    private val crashReporter: CrashReporter,
    private val onNavigateToAuthScreen: (PreferenceType) -> Unit,
    private val searchViewModel: SearchViewModel,
    private val showSheetState: MutableState<Boolean>,
    private val railAnalyticsRoute: () -> Unit,
    private val selectScreen: PreferenceScreens.SelectScreen,
    private val onExitExplicitPreference: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only the first run moves compositionSource from Unknown to Content; any other value is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content

        // Reset must come before createRefs, so each pass starts from an empty scope instead of
        // adding references and helpers to those of the previous pass.
        scope.reset()

        // The soft keyboard is showing when the IME inset has a non-zero bottom.
        var isImeVisible = false
        // For example, a 300 px keyboard inset makes isImeVisible true, and an inset of 0 leaves
        // it false.
        if (WindowInsets.ime.getBottom(LocalDensity.current) != 0) isImeVisible = true

        // With the masthead, the top guideline sits at 2% of the parent height; without it, at 5%.
        // In a 1000 px tall layout that is 20 px versus 50 px.
        val createGuidelineFromTop =
            if (displayMasthead) scope.createGuidelineFromTop(fraction = 0.02f) else scope.createGuidelineFromTop(fraction = 0.05f)

        // The references are used in this order: component1 for the rail, component2 for the
        // header, component3 for the body and component4 for the footer.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        if (showSheetState.value) {
            // The state setter is remembered without keys, so one instance lasts for as long as
            // this call stays in the composition.
            LoginModalComponent(
                explicitScreenViewModel,
                analyticsContract,
                loginContract,
                crashReporter,
                remember { ScreenContentStateSetter(showSheetState) },
                onNavigateToAuthScreen,
            )
        }
        val companion = Modifier
        // Keyed on the guideline, so the rail's constraint lambda is created again only when a
        // different guideline object comes back.
        val rememberedValue = remember(createGuidelineFromTop) { ConstrainTopToAnchor(createGuidelineFromTop) }
        val constrainAs = with(scope) { companion.constrainAs(component1, rememberedValue) }

        val rememberedValue1 = remember(searchViewModel) { RailHeightUpdater(searchViewModel) }
        Box(
            modifier = constrainAs.onGloballyPositioned(rememberedValue1),
            contentAlignment = Alignment.Center,
        ) {
            ScreenRail(
                explicitScreenViewModel,
                analyticsContract,
                railAnalyticsRoute,
            )
        }
        // The header and body boxes start from this same padding modifier.
        val headerBodyPadding = headerBodyPadding(modifier = companion)

        // The header box is tied to the rail reference. It is still laid out when the screen has
        // no header, just without content.
        val rememberedValue2 = remember(component1) { ConstrainTopToBottomOfReference(component1) }
        Box(
            modifier = with(scope) { headerBodyPadding.constrainAs(component2, rememberedValue2) },
            contentAlignment = Alignment.TopStart,
        ) {
            val header = selectScreen.content.header
            if (header != null) {
                ScreenHeaderContent(
                    searchViewModel,
                    LocalConfiguration.current.screenHeightDp,
                    header,
                    explicitScreenViewModel,
                    analyticsContract,
                    loginContract,
                    onNavigateToAuthScreen,
                )
            }
        }

        // Keyed on isImeVisible and both references, so the body's constraint is rebuilt whenever
        // the keyboard shows or hides.
        val rememberedValue3 =
            remember(isImeVisible, component1, component2) {
                ConditionalTopConstraint(isImeVisible, component1, component2)
            }
        val constrainAs3 =
            with(scope) {
                headerBodyPadding.fillMaxWidth().constrainAs(component3, rememberedValue3)
            }
        Box(
            modifier = constrainAs3,
            contentAlignment = Alignment.TopCenter,
        ) {
            val body2 = selectScreen.content.body
            if (body2 != null) {
                ScreenBodyContent(searchViewModel, body2)
            }
        }

        val device = SkyDeviceInformation
        val isLandscapePhone = device.isLandscapePhone()
        // On landscape phones the footer box and its placement callback are never composed, so
        // component4 gets no constraints.
        if (!isLandscapePhone) {
            // Example: on an expanded screen that is not a tablet, the side padding is 24 dp and
            // the bottom padding is 20 dp. On a tablet that is not expanded, the sides are 16 dp
            // and the bottom is 40 dp.
            val fillMaxWidth =
                companion.fillMaxWidth().padding(
                    start = if (device.isExpandedScreen()) 24.dp else 16.dp,
                    end = if (device.isExpandedScreen()) 24.dp else 16.dp,
                    bottom = if (device.isTablet()) 40.dp else 20.dp,
                )

            val constrainAs4 = with(scope) { fillMaxWidth.constrainAs(component4, ConstrainBottomToParent) }
            val rememberedValue4 = remember(searchViewModel) { FooterHeightUpdater(searchViewModel) }

            Box(
                modifier = constrainAs4.onGloballyPositioned(rememberedValue4),
                contentAlignment = Alignment.BottomCenter,
            ) {
                val footer = selectScreen.content.footer
                val explicitScreenViewModel2 = explicitScreenViewModel
                val rememberedValue5 = remember(loginContract) { ModalContentSetter(loginContract, showSheetState) }

                FooterAction(
                    explicitScreenViewModel2,
                    footer,
                    rememberedValue5,
                    onExitExplicitPreference,
                )
            }
        }
        // SideEffect runs after each successful composition, so the constraint set is cloned only
        // after every constrainAs call above has run.
        SideEffect(
            effect = ConstraintLayoutSyncLambda(scope, start, end, channel),
        )
    }
}
