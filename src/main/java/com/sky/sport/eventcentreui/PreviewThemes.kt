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
 * Light and dark event-centre themes share one font family and differ only in background and text
 * colour.
 */
val themes = WelvaZoThemes(
    lightTheme = WelvaZoTheme(
        backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
        themeText = WelvaZoTextTheme(
            primaryTextColor = BackgroundColor.SolidBackgroundColor(Color.Black.colorToString()),
            fontFamily = "SSportsF"
        )
    ),
    darkTheme = WelvaZoTheme(
        backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
        themeText = WelvaZoTextTheme(
            primaryTextColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
            fontFamily = "SSportsF"
        )
    )
)

/**
 * Eight-digit hex includes alpha; all zeros is fully transparent, so the nav bar and unselected
 * borders show what is behind them.
 */
val topNavThemeLight = TopNavTheme(
    backgroundColor = BackgroundColor.SolidBackgroundColor("#00000000"),
    selectedBorderColor = "#F5F7FF",
    textColors = Text(
        deselected = "#000000",
        selected = "#000000",
        selectedTextWeight = FontWeight.Bold.fontWeightToString(),
        deSelectedTextWeight = FontWeight.Normal.fontWeightToString()
    ),
    selectedBackgroundColor = BackgroundColor.GradientBackgroundColor(
        direction = BackgroundColor.GradientDirection.VERTICAL,
        primary = "#1553FF",
        secondary = "#003CDF"
    ),
    deselectedBorderColor = BackgroundColor.SolidBackgroundColor("#00000000")
)

/**
 * Unlike the light theme, no selectedBorderColor is set here. The selected gradient uses identical
 * stops, so it renders as flat white.
 */
val topNavThemeDark = TopNavTheme(
    backgroundColor = BackgroundColor.SolidBackgroundColor("#00000000"),
    textColors = Text(
        deselected = "#FFFFFF",
        selected = "#FFFFFF",
        selectedTextWeight = FontWeight.Bold.fontWeightToString(),
        deSelectedTextWeight = FontWeight.Normal.fontWeightToString()
    ),
    selectedBackgroundColor = BackgroundColor.GradientBackgroundColor(
        direction = BackgroundColor.GradientDirection.VERTICAL,
        primary = "#FFFFFF",
        secondary = "#FFFFFF"
    ),
    deselectedBorderColor = BackgroundColor.SolidBackgroundColor("#00000000")
)

/**
 * The two preview tabs differ in text, URL and analytics slug, so each one can be told apart when
 * rendered.
 */
val item = TopNavItem(
    text = "Key moments",
    action = NavigationItem.TimelineScreen(
        url = "https://www.preview-one.example"
    ),
    analyticsSlug = NavigationSlug(
        slug = "sport-test_1"
    ),
    seen = "deeplink"
)

val item2 = TopNavItem(
    text = "Other",
    action = NavigationItem.TimelineScreen(
        url = "https://www.preview-two.example"
    ),
    analyticsSlug = NavigationSlug(
        slug = "sport-test_2"
    ),
    seen = "deeplink"
)

/**
 * The top nav bundles both themes with the two tabs in display order.
 */
private val nav = NavigationItem.TopNav(
    theme = TopNavThemes(
        lightTheme = topNavThemeLight,
        darkTheme = topNavThemeDark
    ),
    items = listOf(item,item2)
)
private val analytics = Analytics(
    name = "",
    sub = AnalyticsSub(screenViewDestination = ""),
    contentType = "",
    destination = ""
)

/**
 * Subtitle is null and the header override is empty, so previews cover the header without either.
 */
val previewContent = WelvaZoContent(
    title = "Test Title",
    topNavItemSlug = "test",
    headerOverride = "",
    subtitle = null,
    themes = themes,
    topNavigation = nav,
    analytics = analytics
)
