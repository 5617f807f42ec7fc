/*
 * Builds the parts of a collapsing top app bar: a title whose size shrinks as the scroll behaviour
 * collapses, an optional back button and a row of action buttons. HandleTopAppBarTitleState
 * resolves the header theme for the current dark mode into an expanded style, a collapsed style
 * and an optional gradient brush. It passes them to AnimatedText, which calls animatedTextStyle on
 * every recomposition to blend the two sizes. Action buttons are read from the shared
 * TopAppBarActions state, and the icon colours come from helpers that switch on
 * SkyTheme.isDarkMode.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui.topAppBar

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.BackgroundColor.SolidBackgroundColor
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.CoerceFontScale
import com.sky.sport.commonui.ui.TopAppBarActions
import com.sky.sport.coreui.R
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * Cap passed to CoerceFontScale around the title in HandleTopAppBarTitleState.
 */
const val MAX_TITLE_FONT_SCALE = 1.7f

/** Size of the round top-bar action and back icons. */
fun getTopAppBarQuickActionIconSize() = 20.dp

/**
 * Resolves how the header title is styled and draws it. A solid colour is written into both text
 * styles, while any other colour kind leaves the styles' own colour and paints a gradient brush
 * over the drawn glyphs instead. When the theme gives no text colour, the tertiary brand colour is
 * used as a solid fallback, so the gradient path is reached only when the header theme supplies a
 * non-solid colour.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun HandleTopAppBarTitleState(
    header: NavigationHeader,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // Null when the header has no theme; the fonts then get a null font and the colour falls back
    // below.
    val currentHeaderTheme = header.theme?.currentTheme(SkyTheme.isDarkMode)

    val headerTextTheme = currentHeaderTheme?.text

    val sportHeaderTypography = SkyTheme.sportHeaderTypography

    // Style for the fully expanded bar; the collapsed style below differs only in isExpanded.
    val largeFont =
        sportHeaderTypography.styleWithFont(
            headerTextTheme?.font,
            isExpanded = true,
            isLandscape = Layout.isLandscape,
        )

    val smallFont =
        SkyTheme.sportHeaderTypography.styleWithFont(
            font = headerTextTheme?.font,
            isExpanded = false,
            isLandscape = Layout.isLandscape,
        )

    val headerTextColor = header.theme?.currentTheme(SkyTheme.isDarkMode)?.text?.color

    val actualHeaderTextColor =
        headerTextColor
            ?: BackgroundColor.SolidBackgroundColor(
                color = SkyTheme.skyColors.brandTertiary.colorToString(),
            )

    var gradientBrush: Brush? = null

    // First is the expanded style and second the collapsed one; AnimatedText blends between them.
    val pairedTextStyles =
        when (actualHeaderTextColor) {
            is BackgroundColor.SolidBackgroundColor -> {
                // The solid colour goes straight into both styles, so no brush is needed.
                val headerTextColor = actualHeaderTextColor.mainColor.stringToColor()
                Pair(
                    largeFont.copy(color = headerTextColor),
                    smallFont.copy(color = headerTextColor),
                )
            }

            else -> {
                // Side effect: sets the brush that the title modifier paints over the text, while
                // the styles keep the colour the typography gave them.
                gradientBrush = headerTextBrush(header)
                Pair(largeFont, smallFont)
            }
        }

    val titleText =
        if (header.type == NavigationHeaderType.Text) {
            header.text ?: ""
        } else {
            header.text ?: ""
        }

    // Title is limited to two lines and rendered inside the font-scale cap.
    CoerceFontScale(MAX_TITLE_FONT_SCALE) {
        AnimatedText(
            text = titleText,
            animatedFontStyle = pairedTextStyles.second,
            largeFontStyle = pairedTextStyles.first,
            maxLines = 2,
            // Paints the gradient over the drawn text when the header uses one
            modifier =
                gradientBrush?.let { brush ->
                    Modifier
                        .graphicsLayer(alpha = 0.99f)
                        .drawWithCache {
                            // Alpha below 1 makes graphicsLayer draw the text into its own
                            // offscreen layer, so SrcAtop below keeps the brush only where text
                            // pixels already exist, rather than tinting what lies behind.
                            onDrawWithContent {
                                drawContent()
                                // The brush's default extent follows this rectangle, so drawing it
                                // at twice the text height means only the first half of a vertical
                                // gradient falls on the text.
                                drawRect(
                                    brush = brush,
                                    blendMode = BlendMode.SrcAtop,
                                    size = Size(width = size.width, height = size.height * 2),
                                )
                            }
                        }
                } ?: Modifier,
            scrollBehavior = scrollBehavior,
        )
    }
}

/**
 * Builds the title brush from the themed gradient's start and end colours, with the direction
 * choosing radial, horizontal or vertical; any other direction falls back to vertical. Returns
 * null for non-gradient colours and when the header has no theme.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
private fun headerTextBrush(navigationHeader: NavigationHeader): Brush? {
    val headerTextColor = navigationHeader.theme?.currentTheme(SkyTheme.isDarkMode)?.text?.color
    return when (headerTextColor) {
        is BackgroundColor.GradientBackgroundColor -> {
            val colorStops =
                listOf(
                    headerTextColor.startColor.stringToColor(),
                    headerTextColor.endColor.stringToColor(),
                )
            return when (headerTextColor.direction) {
                BackgroundColor.GradientDirection.RADIAL ->
                    Brush.radialGradient(
                        colors = colorStops,
                    )

                BackgroundColor.GradientDirection.HORIZONTAL ->
                    Brush.horizontalGradient(
                        colors = colorStops,
                    )

                BackgroundColor.GradientDirection.VERTICAL -> Brush.verticalGradient(colors = colorStops)

                else -> Brush.verticalGradient(colors = colorStops)
            }
        }

        else -> null
    }
}

/**
 * Core background when isSolidBase, otherwise transparent. Both are wrapped as solid colours
 * encoded through colorToString.
 */
@Composable
fun topAppBarBackgroundColor(isSolidBase: Boolean): BackgroundColor =
    if (isSolidBase) {
        SolidBackgroundColor(
            color = SkyTheme.skyColors.coreBackground.colorToString(),
        )
    } else {
        SolidBackgroundColor(color = Color.Transparent.colorToString())
    }

/**
 * Container colour behind the round icon buttons, with one fixed translucent value for dark mode
 * and one for light mode. Callers read it through surfaceColor.
 */
@Composable
private fun topAppBarIconBackgroundColorForWeb(): BackgroundColor =
    if (SkyTheme.isDarkMode) {
        SolidBackgroundColor(
            color = Color(0x1FF5F7FF).colorToString(),
        )
    } else {
        SolidBackgroundColor(
            color = Color(0x0F003CDF).colorToString(),
        )
    }

/**
 * Tint for the bar's icons: the theme white in dark mode and a fixed colour in light mode. Callers
 * read it through mainColor.
 */
@Composable
fun topAppBarIconColorForWeb(): BackgroundColor =
    if (SkyTheme.isDarkMode) {
        SolidBackgroundColor(
            color = SkyTheme.skyColors.white.colorToString(),
        )
    } else {
        SolidBackgroundColor(
            color = Color(0xFF003CDF).colorToString(),
        )
    }

/**
 * Draws the registered top-bar actions as 32dp circular buttons in a row. When show is false it
 * calls TopAppBarActions.clear() and draws nothing.
 */
@Composable
fun ReturnActionsOrNull(show: Boolean) {
    if (!show) {
        TopAppBarActions.clear()
        return
    }
    Row(
        modifier =
            Modifier
                .padding(end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // collectAsState subscribes this row to the shared actions, so any change to them
        // recomposes it; each action becomes one button, in list order.
        TopAppBarActions.collectAsState().value.toImmutableList().forEach { action ->
            IconButton(
                onClick = { action.onClick() },
                modifier =
                    Modifier
                        .semantics {
                            // The description sits on the button, so the inner Icon passes null
                            // and the label is announced once.
                            contentDescription = action.contentDescription
                        }.testTag(action.testTag ?: "")
                        .height(32.dp)
                        .width(32.dp)
                        .clip(CircleShape),
                colors =
                    IconButtonDefaults.iconButtonColors(
                        containerColor =
                            (topAppBarIconBackgroundColorForWeb().surfaceColor).stringToColor(),
                    ),
            ) {
                Icon(
                    action.image,
                    null,
                    modifier =
                        Modifier
                            .size(getTopAppBarQuickActionIconSize())
                            .clip(CircleShape),
                    tint = topAppBarIconColorForWeb().mainColor.stringToColor(),
                )
            }
        }
    }
}

/**
 * Draws a 32dp circular back button padded on both sides, or nothing when show is false. The
 * result is the Unit from Box when shown and null when hidden, so callers can tell whether
 * anything was drawn.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReturnNavIconOrNull(
    show: Boolean,
    onBack: () -> Unit,
): Unit? {
    if (!show) {
        return null
    }
    return Box(
        modifier =
            Modifier
                .padding(start = 8.dp, end = 8.dp),
    ) {
        IconButton(
            onClick = { onBack() },
            colors =
                IconButtonDefaults.iconButtonColors(
                    containerColor =
                        (topAppBarIconBackgroundColorForWeb().surfaceColor).stringToColor(),
                ),
            modifier =
                Modifier
                    .height(32.dp)
                    .width(32.dp)
                    .clip(CircleShape)
                    .testTag("back")
                    .semantics {
                        // Exposes the back test tag as a resource id for UI Automator tests and
                        // sets the accessibility click label to Back.
                        testTagsAsResourceId = true
                        this.onClick(label = "Back", action = null)
                    },
        ) {
            Icon(
                modifier = Modifier.size(getTopAppBarQuickActionIconSize()),
                painter = painterResource(id = R.drawable.ic_chevron_left),
                tint = (topAppBarIconColorForWeb().mainColor).stringToColor(),
                contentDescription = stringResource(id = R.string.description_back),
            )
        }
    }
}

/**
 * Blends the collapsed and expanded styles by the scroll behaviour's collapsedFraction, where 0
 * gives the large size and 1 the small one. For example, with large 28sp, small 20sp and a
 * fraction of 0.5, the size is (28-20)*0.5+20 = 24sp; line height follows the same formula. Weight
 * is always Medium, and family and colour come from the collapsed style.
 */
@Composable
private fun animatedTextStyle(
    animatedFontStyle: TextStyle,
    largeFontStyle: TextStyle,
    scrollBehavior: TopAppBarScrollBehavior? = null,
): TextStyle {
    val isSamsung = Build.MANUFACTURER.equals(other = "Samsung", ignoreCase = true)
    val smallFontSize = animatedFontStyle.fontSize.value
    // When the manufacturer matches Samsung, ignoring case, the expanded size is 4 lower, so a
    // 28sp expanded title starts at 24sp; line height is not reduced.
    val largeFontSize = largeFontStyle.fontSize.value - if (isSamsung) 4f else 0f
    val smallLineHeight = animatedFontStyle.lineHeight.value
    val largeLineHeight = largeFontStyle.lineHeight.value
    // Without a scroll behaviour the fraction is 0 and the title stays large. The value is read
    // during composition, so each scroll change recomposes the title with a new style.
    val tweenAmount = scrollBehavior?.state?.collapsedFraction ?: 0f

    return TextStyle(
        fontSize = ((largeFontSize - smallFontSize) * (1 - tweenAmount) + smallFontSize).sp,
        fontWeight = FontWeight.Medium,
        fontFamily = animatedFontStyle.fontFamily,
        color = animatedFontStyle.color,
        lineHeight = ((largeLineHeight - smallLineHeight) * (1 - tweenAmount) + smallLineHeight).sp,
    )
}

/**
 * Title Text whose style is recomputed from the scroll state on each recomposition; the modifier
 * carries the caller's optional gradient.
 */
@Composable
fun AnimatedText(
    text: String,
    animatedFontStyle: TextStyle,
    largeFontStyle: TextStyle,
    maxLines: Int,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style =
            animatedTextStyle(
                animatedFontStyle = animatedFontStyle,
                largeFontStyle = largeFontStyle,
                scrollBehavior = scrollBehavior,
            ),
    )
}
