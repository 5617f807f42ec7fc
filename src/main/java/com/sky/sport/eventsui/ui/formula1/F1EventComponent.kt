/*
 * Renders Formula 1 session cards for an event list with Jetpack Compose. F1EventTile picks a
 * background, stroke, shadow and test tag from the session state and passes them to
 * F1EventComponent, which wraps F1SessionColumn in a themed Surface. The header, subtitle and
 * driver grid composables each build their rows from the session and its drivers. Values that
 * change while live, such as driver names, lap timers and race times, sit inside Crossfade so
 * updates fade in. RaceTimeComponent injects a TimeProvider through Koin, so it must run inside a
 * Koin context, as the preview sets up with KoinApplication.
 */
package com.sky.sport.eventsui.ui.formula1

import com.sky.sport.eventsui.ui.EventPositionComponent
import android.content.res.Resources
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.EventTile.EventState
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.eventsui.previewproviders.EventListF1EventParameterProvider
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.KoinApplication
import org.koin.compose.koinInject

/**
 * Milliseconds given to tween for the logo, name, timer and race-time crossfades, so changing it
 * retimes all four at once; the position-change crossfade uses the default spec instead.
 */
const val ANIMATION_DURATION = 1000

@Composable
fun F1DriverInfo(
    driver: Component.EventTile.Driver,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 32dp width keeps every driver's name starting at the same x position whether
        // the position text is "1" or "20"; wrapContentHeight centres the text inside the 24dp
        // height.
        Text(
            modifier =
                Modifier
                    .padding(end = 2.dp)
                    .width(32.dp)
                    .height(24.dp)
                    .wrapContentHeight(),
            text = driver.position,
            style = SkyTheme.typography.body3.copy(fontWeight = FontWeight.Medium),
            color = color,
        )
        Crossfade(
            targetState = driver.logo,
            animationSpec = tween(ANIMATION_DURATION),
            label = "F1DriverInfoLogo",
        ) {
        }
        // The fade is keyed on the name string, so a new name triggers it but changes to other
        // driver fields do not.
        Crossfade(
            targetState = driver.name,
            animationSpec = tween(ANIMATION_DURATION),
            label = "F1DriverInfoName",
        ) {
            DriverNameText(driver, color)
        }
    }
}

@Composable
fun F1DriverLapInfo(
    driver: Component.EventTile.Driver,
    color: Color,
    boxBg: ImmutableList<Color>,
    backgroundColor: Color,
    accentColor: Color,
    modifier: Modifier = Modifier,
) {
    // This reads the system-wide font scale from Resources.getSystem() rather than from the
    // composition's configuration, and passes it to LapTimeTile.
    val fontScale = Resources.getSystem().configuration.fontScale
    // Arrangement.End pushes the position change and timer to the right edge of the space this row
    // is given by its weight.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        // Only drivers with a non-null positionChange get this part, and its fade uses Crossfade's
        // default spec rather than ANIMATION_DURATION.
        driver.positionChange?.let { position ->
            Crossfade(
                targetState = position,
                label = "F1DriverLapInfoPosition",
            ) { change ->
                EventPositionComponent(change, color)
            }
        }
        // LapTimeTile(...) returns a composable that takes the timer text; it is called with the
        // crossfaded timerValue so the old and new lap times each render during the fade.
        driver.timer?.let { timerText ->
            Crossfade(
                targetState = timerText,
                animationSpec = tween(ANIMATION_DURATION),
                label = "F1DriverLapInfoTimer",
            ) { timerValue ->
                LapTimeTile(
                    boxBg,
                    backgroundColor,
                    fontScale,
                    accentColor,
                )(timerValue)
            }
        }
    }
}

@Composable
fun F1EventComponent(
    f1Event: Component.EventTile.F1Session,
    boxBg: ImmutableList<Color>,
    stroke: Color,
    shadow: Color,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    // The test tag is chained after surfaceModifier so UI tests can find the whole card by the tag
    // F1EventTile built.
    Surface(
        modifier = modifier.surfaceModifier(8.dp, 8.dp, 12.dp).testTag(testTag),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        // F1SessionColumn is called with the colours and the lambda it returns is invoked at once
        // to emit the card body.
        F1SessionColumn(f1Event, boxBg, stroke, shadow)()
    }
}

@CombinedPreviews
@Composable
fun F1EventComponentPreview(
    @PreviewParameter(provider = EventListF1EventParameterProvider::class)
    f1Event: Component.EventTile.F1Session,
) {
    // KoinMockTimeSetup supplies the Koin graph so koinInject<TimeProvider> in RaceTimeComponent
    // resolves inside previews.
    KoinApplication(
        application = KoinMockTimeSetup(),
        content = { F1SessionPreviewWrapper(f1Event)() },
    )
}

@Composable
fun F1EventDriverGrid(
    drivers: List<Component.EventTile.Driver>?,
    boxBg: ImmutableList<Color>,
    backgroundColor: Color,
    accentColor: Color,
) {
    val contentColor = SkyTheme.skyColors.corePrimary

    // A null driver list renders nothing; otherwise each driver gets one row, in list order.
    drivers?.forEach { driver ->
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .clearAndSetSemantics {
                        // Clearing child semantics makes the row a single accessibility node, so
                        // position "3" and name "Driver" are read as "3 Driver" instead of as
                        // separate texts.
                        contentDescription = "${driver.position} ${driver.name}"
                    }
                    .testTag("DriverInformation-${driver.name}"),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Weights 0.6 and 0.7 split the row width in a 6:7 ratio, about 46% for position and
            // name and 54% for the lap info.
            F1DriverInfo(
                driver = driver,
                color = contentColor,
                modifier =
                    Modifier
                        .weight(0.6f)
                        .wrapContentHeight(),
            )
            F1DriverLapInfo(
                driver = driver,
                color = contentColor,
                boxBg = boxBg,
                backgroundColor = backgroundColor,
                accentColor = accentColor,
                modifier =
                    Modifier
                        .weight(0.7f)
                        .wrapContentHeight(),
            )
        }
    }
}

@Composable
fun F1EventHeader(f1Event: Component.EventTile.F1Session) {
    val contentColor = SkyTheme.skyColors.corePrimary

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                )
                .semantics {
                    // The row carries the label as its description while the Text below clears its
                    // own semantics, so screen readers announce the label once.
                    contentDescription = f1Event.label
                },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = f1Event.label,
            style = SkyTheme.typography.body3,
            color = contentColor,
            modifier =
                Modifier
                    .testTag(f1Event.label)
                    .clearAndSetSemantics { },
        )
        // PreLive passes the start value and Live passes progressDescription to RaceTimeComponent;
        // PostLive and any other state leave the right side of the header empty.
        when (f1Event.state) {
            EventState.PreLive -> RaceTimeComponent(f1Event.start)
            EventState.Live -> RaceTimeComponent(f1Event.progressDescription)
            EventState.PostLive -> Unit
            else -> Unit
        }
    }
}

@Suppress("DEPRECATION")
@Composable
fun F1EventSubtitle(subtitle: String?) {
    val contentColor = SkyTheme.skyColors.corePrimary

    subtitle?.let {
        // A null subtitle emits no row at all; when present, the empty clearAndSetSemantics block
        // hides the row from accessibility services.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .clearAndSetSemantics {},
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.testTag(subtitle),
                text = subtitle,
                style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium),
                color = contentColor,
            )
        }
    }
}

@Composable
fun F1EventTile(
    f1Event: Component.EventTile.F1Session,
    index: Int,
    modifier: Modifier = Modifier,
) {
    // PreLive and PostLive share the f1NotFinished background but differ in stroke and shadow,
    // while Live uses liveGradient and a red stroke; other states render no tile. The index makes
    // tags unique, such as "formula1LiveRace2" for the third live tile.
    when (f1Event.state) {
        EventState.PreLive ->
            F1EventComponent(
                f1Event,
                boxBg = SkyTheme.skyColors.f1NotFinished.toImmutableList(),
                stroke = SkyTheme.skyColors.white,
                shadow = SkyTheme.skyColors.white,
                testTag = "formula1ScheduledRace$index",
                modifier = modifier,
            )

        EventState.Live ->
            F1EventComponent(
                f1Event,
                boxBg = SkyTheme.skyColors.liveGradient.toImmutableList(),
                stroke = Color.Red,
                shadow = SkyTheme.skyColors.white,
                modifier = modifier,
                testTag = "formula1LiveRace$index",
            )

        EventState.PostLive ->
            F1EventComponent(
                f1Event,
                boxBg = SkyTheme.skyColors.f1NotFinished.toImmutableList(),
                stroke = SkyTheme.skyColors.chipsOutline,
                shadow = SkyTheme.skyColors.f1NotFinishedTextColor,
                modifier = modifier,
                testTag = "formula1FinishedRace$index",
            )

        else -> Unit
    }
}

@Composable
fun RaceTimeComponent(s: String?) {
    // The provider comes from the Koin context, so this composable fails to resolve it outside a
    // Koin application.
    val timeProvider = koinInject<TimeProvider>()
    val modifier = Modifier
    val contentColor = SkyTheme.skyColors.corePrimary
    // A new LocalMatchTime is built on each recomposition with the injected provider; s goes in
    // both as is and, with null turned into a String, as the second argument.
    val formattedTime = LocalMatchTime(timeProvider).getLocalMatchTime(s, s.orEmpty())
    // The fade is keyed on the formatted text, so only a visible change in the time triggers it,
    // and the test tag equals the shown text so tests can look the time up directly.
    Crossfade(
        targetState = formattedTime,
        animationSpec = tween(ANIMATION_DURATION),
        label = "RaceTime",
    ) { time ->
        Text(
            text = time,
            style = SkyTheme.typography.body4,
            color = contentColor,
            modifier = modifier.testTag(time),
        )
    }
}
