/*
 * Builds fixed sample data: light and dark WelvaZoThemes, plus light and dark top-nav themes
 * joined into a TopNav with two timeline tabs and an Analytics block, all assembled into
 * previewContent. Compose Color and FontWeight values go through colorToString and
 * fontWeightToString, because these domain models take colors and weights as strings. The public
 * vals can be reused on their own, while the navigation and analytics parts are private to this
 * file.
 */
package com.sky.sport.eventcentreui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.welvazo.WelvaZoTextTheme
import com.sky.sport.common.domain.model.welvazo.WelvaZoTheme
import com.sky.sport.common.domain.model.welvazo.WelvaZoThemes
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.Text
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.welvazo.domain.WelvaZoContent
import com.sky.sport.group.ui.theme.SkyColorLight

/**
 * Light pairs a white background with black text, and dark pairs the brand primary background with
 * white text; both use the same font name.
 */
val themes = WelvaZoThemes(
    light = WelvaZoTheme(
        backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
        text = WelvaZoTextTheme(
            color = BackgroundColor.SolidBackgroundColor(Color.Black.colorToString()),
            font = "SSportsF"
        )
    ),
    dark = WelvaZoTheme(
        backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
        text = WelvaZoTextTheme(
            color = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
            font = "SSportsF"
        )
    )
)

/**
 * Active and inactive text share one color, so the selected tab differs only by its bold weight
 * and the vertical gradient active line.
 */
val topNavThemeLight = TopNavTheme(
    backgroundColor = BackgroundColor.SolidBackgroundColor("#00000000"),
    lineColor = "#F5F7FF",
    text = Text(
        inactiveColor = "#000000",
        activeColor = "#000000",
        activeWeight = FontWeight.Bold.fontWeightToString(),
        inactiveWeight = FontWeight.Normal.fontWeightToString()
    ),
    activeLineColor = BackgroundColor.GradientBackgroundColor(
        direction = BackgroundColor.GradientDirection.VERTICAL,
        startColor = "#1553FF",
        endColor = "#003CDF"
    ),
    backgroundOverlayColor = BackgroundColor.SolidBackgroundColor("#00000000")
)

/**
 * Unlike the light theme, no lineColor is set here. The selected gradient uses identical
 * stops, so it renders as flat white.
 */
val topNavThemeDark = TopNavTheme(
    backgroundColor = BackgroundColor.SolidBackgroundColor("#00000000"),
    text = Text(
        inactiveColor = "#FFFFFF",
        activeColor = "#FFFFFF",
        activeWeight = FontWeight.Bold.fontWeightToString(),
        inactiveWeight = FontWeight.Normal.fontWeightToString()
    ),
    activeLineColor = BackgroundColor.GradientBackgroundColor(
        direction = BackgroundColor.GradientDirection.VERTICAL,
        startColor = "#FFFFFF",
        endColor = "#FFFFFF"
    ),
    backgroundOverlayColor = BackgroundColor.SolidBackgroundColor("#00000000")
)

/**
 * Both tabs share the same deeplinkIdentifier value, so anything that must tell them apart has to
 * use their text, URL or slug.
 */
val item = TopNavItem(
    text = "Key moments",
    content = NavigationItem.TimelineScreen(
        url = "https://www.preview-one.example"
    ),
    navigationSlug = NavigationSlug(
        slug = "sport-test_1"
    ),
    deeplinkIdentifier = "deeplink"
)

/**
 * Second tab, built the same way as item but with its own text, URL and slug.
 */
val item2 = TopNavItem(
    text = "Other",
    content = NavigationItem.TimelineScreen(
        url = "https://www.preview-two.example"
    ),
    navigationSlug = NavigationSlug(
        slug = "sport-test_2"
    ),
    deeplinkIdentifier = "deeplink"
)

/**
 * The tabs are listed as item then item2, and this TopNav with both themes becomes the content of
 * previewContent.
 */
private val nav = NavigationItem.TopNav(
    theme = TopNavThemes(
        light = topNavThemeLight,
        dark = topNavThemeDark
    ),
    items = listOf(item,item2)
)
/**
 * Private, so it is reached only through previewContent's analytics field.
 */
private val analytics = Analytics(
    component = "",
    group = AnalyticsSub(pageName = ""),
    contentType = "",
    pageTemplate = ""
)

/**
 * The channel name is empty, so previews cover the header without it.
 */
val previewContent = WelvaZoContent(
    title = "Test Title",
    channelId = "test",
    channelName = "",
    theme = themes,
    content = nav,
    analytics = analytics
)
