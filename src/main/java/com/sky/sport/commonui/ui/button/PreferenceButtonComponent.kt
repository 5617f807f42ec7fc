/*
 * Draws a 40dp-high button with rounded corners whose fill comes from a wrapping Box, not from the
 * Material Button. The Box clips to the shared shape. It spans the full width, or a fixed 327dp on
 * expanded screens. It is painted with either a diagonal themed gradient when enabled or a flat
 * disabled colour. The Button inside is transparent and fills the Box, so that paint shows
 * through. A glass-effect overlay is drawn last, over the button.
 */
package com.sky.sport.commonui.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.functional.buttonGlassEffectBottomPadding
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.applyGradientBackgroundColor
import com.sky.sport.group.ui.theme.SkyColorDark
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * The tag switches with the enabled flag, so UI tests can read the button's state from which tag
 * is present.
 */
const val ENABLED_BUTTON_TEST_TAG = "FooterButtonEnabled"
const val DISABLED_BUTTON_TEST_TAG = "FooterButtonDisabled"

/**
 * Composable that creates a button component used in the preference journey.
 *
 * @param buttonText The text displayed on the button
 * @param onCallAction Called when the button is clicked
 * @param enabled Whether or not the button is enabled
 * @param modifier [Modifier]
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PreferenceButtonComponent(
    buttonText: String,
    onCallAction: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val isDarkMode = SkyTheme.isDarkMode
    val buttonShape = RoundedCornerShape(4.dp)
    // The caller's modifier comes first, then the clip, so the background chained on later is
    // drawn inside the rounded corners.
    val containerModifier = modifier
        .clip(buttonShape)
        .then(
            other = if (SkyDeviceInformation.isExpandedScreen.not()) Modifier
                .fillMaxWidth()
                .height(40.dp)
            else Modifier.size(width = 327.dp, height = 40.dp)
        )

    // Four fills are possible: a gradient or a flat colour for enabled or disabled, each in a dark
    // or light variant from the current theme.
    val topButtonBackgroundModifier = when {
        enabled -> Modifier.applyGradientBackgroundColor(
            if (isDarkMode) {
                SkyColorDark.buttonEnabledGradientBackground
            } else {
                SkyColorLight.buttonEnabledGradientBackground
            },
            BackgroundColor.GradientDirection.DIAGONAL,
            isInfiniteEndOffset = true,
            shape = null,
        )

        else -> Modifier.background(
            if (isDarkMode) SkyColorDark.buttonDisabledBackground else SkyColorLight.buttonDisabledBackground
        )
    }

    Box(
        modifier = containerModifier.then(topButtonBackgroundModifier),
        contentAlignment = Alignment.Center,
    ) {
        // With a transparent container the Box's gradient stays visible behind the label. When
        // enabled is false, Button ignores taps, so onCallAction is not invoked.
        Button(
            onClick = { onCallAction() },
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true }
                .testTag(if (enabled) ENABLED_BUTTON_TEST_TAG else DISABLED_BUTTON_TEST_TAG),
            enabled = enabled,
            shape = buttonShape,
            colors = ButtonDefaults.textButtonColors(
                containerColor = androidx.compose.ui.graphics.Color.Transparent,
            ),
        ) {
            Text(text = buttonText)
        }

        // As the last child of the Box, the overlay is drawn above the Button and its text.
        ButtonGlassEffect(
            modifier = Modifier.buttonGlassEffectBottomPadding(),
        )
    }
}

/**
 * The two previews differ only in enabled, so they show the gradient fill and the flat disabled
 * fill side by side.
 */
@Composable
@CombinedPreviews
fun PreferenceButtonComponentEnabledPreview() = SkyGlobal(expandedWidth = false) {
    PreferenceButtonComponent(
        buttonText = "Continue",
        onCallAction = {},
        enabled = true,
    )
}

@Composable
@CombinedPreviews
fun PreferenceButtonComponentDisabledPreview() = SkyGlobal(expandedWidth = false) {
    PreferenceButtonComponent(
        buttonText = "Continue",
        onCallAction = {},
        enabled = false,
    )
}
