/*
 * Shows a full-screen error state for the preferences flow. It takes the first item of type
 * ErrorTitle as the message and turns each System item into a button, in list order. When the
 * screen enters composition it starts a tracking coroutine once, but only if an analytics contract
 * is available. Tapping a button passes that button's item back to the caller, who decides what
 * happens next.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.functional.buttonGlassEffectBottomPadding
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.errorui.warningIconIcon
import com.sky.sport.explicitprefsui.R
import com.sky.sport.jalvelia.previewproviders.PreferencesErrorParameterProvider
import com.sky.sport.group.ui.theme.SkyTheme

import org.koin.compose.koinInject

/**
 * Every primary button carries the try-again tag and every secondary button carries the go-home
 * tag, so several System items of one kind share a tag.
 */
const val TRY_AGAIN_BUTTON_TEST_TAG = "tryAgainButton"
const val GO_HOME_BUTTON_TEST_TAG = "goHomeButton"
const val ERROR_TITLE_TEST_TAG = "errorMsgTitle"
const val WARNING_ICON_TITLE_TEST_TAG = "errorWarningIcon"

/**
 * The contract defaults to a Koin lookup and may be null, in which case nothing is tracked.
 * onClick receives the whole ErrorItemData of the tapped button, so the caller can act on its
 * action.
 */
@Composable
internal fun ErrorScreen(
    errorScreen: PreferenceScreens.ErrorScreen,
    onClick: (ErrorItemData) -> Unit,
    contract: AnalyticsContract? = koinInject()
) {
    val scrollState = rememberScrollState()

    // The items must include at least one ErrorTitle item, because first() throws
    // NoSuchElementException on an empty result. If there are several, only the first is shown and
    // tracked.
    val data = errorScreen.items.filter { it.type == ModalContent.SubType.ErrorTitle }.first()
    // Items of any other type are dropped, and the list order sets the button order.
    val systemItems = errorScreen.items.filter { it.type == ModalContent.SubType.System }

    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition. A null contract returns early, so no tracking object is created.
    LaunchedEffect(Unit) {
        ErrorScreenTrackingCoroutine(
            contract ?: return@LaunchedEffect,
            errorScreen,
            data
        ).run()
    }

    // The vertical scroll keeps the buttons reachable on short screens, and Arrangement.Center
    // centres the content when it fits.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .testTag(stringResource(R.string.error_screen_test_tag)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier
                .size(88.dp)
                .testTag(WARNING_ICON_TITLE_TEST_TAG),
            painter = painterResource(warningIconIcon()),
            contentDescription = stringResource(R.string.error_icon_content_description_custom),
            tint = SkyTheme.skyColors.errorIcon
        )
        Text(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ).testTag(ERROR_TITLE_TEST_TAG),
            text = data.text,
            color = SkyTheme.skyColors.coreShade,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body2
        )
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
        ) {
            // IntrinsicSize.Max sizes this column to its widest child. Because each button fills
            // the width, all buttons end up as wide as the widest label.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // For example, items [ErrorTitle, System(SavePreferencesAction), System(other)]
                // give one primary button followed by one secondary button.
                systemItems.forEach { item ->
                    if (item.action == ModalContent.SubAction.SavePreferencesAction) {
                        PrimaryButton(
                            label = item.text,
                            onClick = { onClick(item) }
                        )
                    } else {
                        SecondaryButton(
                            label = item.text,
                            onClick = { onClick(item) }
                        )
                    }
                }
            }
        }
    }
}

@CombinedPreviews
@Composable
private fun PreferencesErrorPreview(
    @PreviewParameter(PreferencesErrorParameterProvider::class)
    screen: PreferenceScreens.ErrorScreen
) {
    // The screen is wrapped in a Koin preview context so that the default koinInject lookup for
    // the contract can resolve in previews.
    KoinPreviewProvider({ }, true) {
        ErrorScreenPreviewTheme(screen)
    }
}

/**
 * The button sits in a 40dp-high box.
 */
@Composable
private fun PrimaryButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag(TRY_AGAIN_BUTTON_TEST_TAG),
            onClick = onClick,
            shape = MaterialTheme.shapes.small
        ) {
            PrimaryExplicitPreferencesButtonLabel(label)
        }
        // It is declared after the Button, so the glass effect is drawn on top of it inside the
        // Box.
        ButtonGlassEffect(
            Modifier.buttonGlassEffectBottomPadding()
        )
    }
}

/**
 * Draws an outlined button in the same 40dp-high box as the primary one, with no glass overlay.
 */
@Composable
private fun SecondaryButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        // The transparent container and the 1dp border make it an outline button. defaultMinSize
        // keeps it at least 146dp wide when its width is not otherwise constrained.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = 146.dp)
                .testTag(GO_HOME_BUTTON_TEST_TAG),
            onClick = onClick,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, SkyTheme.skyColors.bottomIconsSelected),
        ) {
            SecondaryExplicitPreferencesButtonLabel(label)
        }
    }
}
