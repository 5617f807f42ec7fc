/*
 * Renders a full-screen error view for an ErrorType: a themed icon, a message, an optional Retry
 * button and, for server errors, a hidden debug dialog. ErrorComponent gets the message from
 * getMessage and the icon from getIconResId, which picks a drawable by dark mode. Taps on the icon
 * raise a counter held in ErrorComponent's composition. DebugText reads that same counter, opens a
 * dialog once it reaches ten and resets it to zero on dismiss. The message also goes once to
 * ErrorMessageTracker together with the injected AnalyticsContract.
 */
package com.sky.sport.errorui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.error.ErrorType
import com.sky.sport.group.ui.theme.SkyTheme
import errorui.compose.ErrorMessageTracker
import org.koin.compose.koinInject

@Composable
fun ErrorComponent(
    errorType: ErrorType,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contract: AnalyticsContract = koinInject<AnalyticsContract>(),
) {
    val errorMessage = getMessage(errorType)

    // The Unit key makes this effect run once when the component enters composition, so a later
    // change of errorType does not pass a new message to ErrorMessageTracker.
    LaunchedEffect(Unit) {
        ErrorMessageTracker(contract, errorMessage)
    }

    val scrollState =
        rememberScrollState()
    // Vertical scrolling keeps the icon, the message and the button reachable when they are taller
    // than the screen, for example in landscape or with a large font.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(color = Color.Transparent)
                .verticalScroll(state = scrollState)
                .testTag("Error"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Counts taps on the icon; enough taps reveal the debug dialog
        val counter = remember { mutableIntStateOf(0) }
        // With indication = null there is no ripple, and clearAndSetSemantics removes the icon
        // from accessibility, so the tap target stays hidden and only adds to the counter.
        val interactionSource = remember { MutableInteractionSource() }
        Icon(
            painter = painterResource(getIconResId(errorType)),
            modifier =
                Modifier
                    .size(88.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { counter.intValue++ },
                    ).clearAndSetSemantics {},
            contentDescription = null,
            tint = SkyTheme.skyColors.errorIcon,
        )
        Text(
            text = getMessage(errorType),
            modifier = Modifier.padding(24.dp),
            color = SkyTheme.skyColors.corePrimary,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body2,
        )
        // The button appears only when the caller passes a retry action, so the previews, which
        // pass none, show just the icon and the message.
        if (onClick != null) {
            Button(
                onClick = onClick,
                modifier = Modifier.defaultMinSize(minWidth = 146.dp),
                shape = MaterialTheme.shapes.small,
            ) {
                Text(text = "Retry")
            }
        }

        // Only the two server error types carry a debugMessage, so NoInternet never shows the
        // dialog however many times the icon is tapped.
        when (errorType) {
            is ErrorType.BfFError -> DebugText(counter, errorType.debugMessage)
            is ErrorType.BfFUnreachable -> DebugText(counter, errorType.debugMessage)
            is ErrorType.NoInternet -> Unit
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugText(
    counter: MutableIntState,
    debugMessage: String,
) {
    // The check uses >= so that taps made while the dialog is open, which push the count past 10,
    // still keep it showing. The dialog stays until dismissal sets the shared counter back to 0,
    // after which ten new taps are needed.
    if (counter.intValue >= 10) {
        BasicAlertDialog(onDismissRequest = { counter.intValue = 0 }) {
            Column(
                modifier = Modifier.padding(10.dp).background(Color.Black),
            ) {
                Text(
                    text = "Stack trace:",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = debugMessage,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Renders ErrorComponent once for each value from ErrorComponentParameterProvider, in both light
 * and dark previews.
 */
@Composable
@LightDarkPreviews
internal fun ErrorComponentPreview(
    @PreviewParameter(ErrorComponentParameterProvider::class) error: ErrorType,
) {
    KoinPreviewProvider({}) {
        ErrorComponent(errorType = error)
    }
}

/**
 * NoInternet and BfFUnreachable use fixed string resources, while BfFError shows the userMessage
 * it carries, so that message text comes from whoever created the error.
 */
@Composable
fun getMessage(errorType: ErrorType): String =
    when (errorType) {
        is ErrorType.NoInternet -> stringResource(R.string.error_no_internet)
        is ErrorType.BfFUnreachable -> stringResource(R.string.error_server_unreachable)
        is ErrorType.BfFError -> errorType.userMessage
    }

/**
 * Both server error types share the warning icon, and only NoInternet has its own icon.
 */
@Composable
private fun getIconResId(errorType: ErrorType): Int =
    when (errorType) {
        is ErrorType.NoInternet -> noInternetIcon()
        is ErrorType.BfFUnreachable -> warningIconIcon()
        is ErrorType.BfFError -> warningIconIcon()
    }

/**
 * Dark mode picks the _light drawable and light mode the _dark one, so the icon takes the opposite
 * tone to the background.
 */
@Composable
private fun noInternetIcon(): Int =
    if (SkyTheme.isDarkMode) {
        R.drawable.ic_no_internet_light
    } else {
        R.drawable.ic_no_internet_dark
    }

/**
 * This follows the same rule as noInternetIcon, with the _light drawable chosen in dark mode.
 */
@Composable
fun warningIconIcon(): Int =
    if (SkyTheme.isDarkMode) {
        R.drawable.ic_warning_light
    } else {
        R.drawable.ic_warning_dark
    }
