/*
 * Shows a floating "more like this" button that slides up and fades in when the position is Start,
 * and slides down and fades out otherwise. MoreButtonComponent adds the navigation-bar inset plus
 * 16dp as bottom padding, then wraps ButtonContent in ButtonAnimation. ButtonContent draws a flat,
 * transparent extended FAB whose corner radius and background come from the button theme's light
 * variant. It stacks ButtonGlassEffect over the FAB, sized by moreLikeThisBottomPadding. A tap on
 * the FAB reports true to the caller's expand callback.
 */
package com.sky.sport.screenui.ui.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.previewproviders.MoreButtonParameterProvider

/**
 * Set on the FAB inside ButtonContent so UI tests can find the tappable button.
 */
const val MLT_ACTION_TEST_TAG = "moreLikeThis"

@Composable
fun ButtonAnimation(
    position: MoreLikeThisPosition,
    content: @Composable () -> Unit
) {
    // Visible only for Start. The slide offset lambda returns the full content height, so entry
    // starts one button height below the resting place and exit ends there. Both slide and fade
    // run for 800ms with the same easing, so they stay in step.
    AnimatedVisibility(
        visible = (position == MoreLikeThisPosition.Start),
        enter =
            slideInVertically(
                tween(
                    durationMillis = 800,
                    easing = LinearOutSlowInEasing,
                ),
                { it },
            ).plus(
                fadeIn(
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = LinearOutSlowInEasing,
                    ),
                ),
            ),
        exit =
            slideOutVertically(
                tween(
                    durationMillis = 800,
                    easing = LinearOutSlowInEasing,
                ),
                { it },
            ).plus(
                fadeOut(
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = LinearOutSlowInEasing,
                    ),
                ),
            ),
        content = {
            content()
        },
    )
}

@Composable
fun ButtonContent(
    button: FloatingButton,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit = {},
) {
    // The caller's modifier, which carries the bottom inset padding, is kept ahead of the sizing
    // below.
    val mlt = modifier.wrapContentSize()
    // Widths under 600dp use body2, and wider screens use the button style; for example, a
    // 411dp-wide phone gets body2.
    val textStyle = if (LocalConfiguration.current.screenWidthDp < 600) SkyTheme.typography.body2 else SkyTheme.typography.button

    // IntrinsicSize.Max makes the Box as wide as its widest child's intrinsic width, the FAB. The
    // glass overlay's fillMaxSize then matches the button instead of the screen.
    Box(
        modifier = mlt
            .width(IntrinsicSize.Max)
            .height(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The remembered lambda is rebuilt only when onClick changes, and it always passes true,
        // never false. Clip comes before the background so the colour is rounded, and a null
        // corner radius gives square corners.
        ExtendedFloatingActionButton(
            onClick = remember(onClick) { { onClick(true) } },
            modifier = Modifier
                .testTag(MLT_ACTION_TEST_TAG)
                .clip(RoundedCornerShape(button.theme.light.cornerRadius?.toFloat()?.dp ?: 0.dp))
                .applyBackgroundColor(button.theme.light.backgroundColor)
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    end = 8.dp,
                    bottom = 4.dp,
                )
                .wrapContentSize(),
            containerColor = Color.Transparent,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
            ),
        ) {
            // The title is drawn with the width-dependent style chosen above.
            Text(
                text = button.title,
                style = textStyle,
            )
        }
        // Declared after the FAB, so it is drawn on top of it within the same Box.
        ButtonGlassEffect(
            modifier = Modifier.moreLikeThisBottomPadding(),
        )
    }
}

/**
 * A floating action button that displays a "More Like This" button
 *
 * This component provides an animated floating action button with
 * the option to set the position of the button (start/finish screen)
 *
 * @param floatingButton The data to use.
 * @param modifier An optional [Modifier] for this composable.
 * @param position The position of the button which triggers the behavior
 * @param onClick Invoked when the position is [MoreLikeThisPosition.Start]
 * @param onExpandChanged Forwarded to the button's click handler
 */
@Composable
fun MoreButtonComponent(
    floatingButton: FloatingButton,
    modifier: Modifier = Modifier,
    position: MoreLikeThisPosition = MoreLikeThisPosition.Finish,
    onClick: () -> Unit = {},
    onExpandChanged: (Boolean) -> Unit = {},
) {
    // This runs during composition, so onClick fires on every recomposition while the position is
    // Start, not once per change.
    if (position == MoreLikeThisPosition.Start) {
        onClick()
    }

    val paddingValues = WindowInsets.navigationBars.asPaddingValues()
    // Example: a 48dp navigation bar gives 64dp of bottom padding; with no navigation bar it is
    // 16dp.
    val bottom = paddingValues.calculateBottomPadding().plus(16.dp)

    ButtonAnimation(
        position = position,
        content = {
            ButtonContent(
                button = floatingButton,
                modifier = modifier.padding(bottom = bottom),
                onClick = onExpandChanged,
            )
        },
    )
}

/**
 * Uses Start, because Finish starts invisible and the preview would render nothing.
 */
@CombinedPreviews
@Composable
fun MoreButtonComponentPreview(
    @PreviewParameter(MoreButtonParameterProvider::class)
    floatingButton: FloatingButton,
) {
    SkyGlobal {
        MoreButtonComponent(
            floatingButton = floatingButton,
            position = MoreLikeThisPosition.Start,
        )
    }
}

/**
 * Fills the available space, draws through a graphics layer at 0.99 alpha, then insets the bottom
 * edge. Padding after fillMaxSize shrinks the drawn area upward rather than growing it.
 */
@Composable
fun Modifier.moreLikeThisBottomPadding(): Modifier {
    val config = LocalConfiguration.current
    // Narrow (phone-sized) screens get a slightly smaller bottom padding
    val padding = if (config.screenWidthDp in 0 until 600) 10.dp else 12.dp

    return this
        .fillMaxSize()
        .graphicsLayer { alpha = 0.99F }
        .padding(bottom = padding)
}
