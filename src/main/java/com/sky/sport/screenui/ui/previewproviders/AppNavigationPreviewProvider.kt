package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.BottomNavThemes
import com.sky.sport.common.domain.model.navigation.Icon
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTextTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.Text
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.commonui.extensions.skyIconToString
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.icons.SkyIcon
import com.sky.sport.navigation.AppNavigation

class AppNavigationPreviewProvider : PreviewParameterProvider<AppNavigation> {

    /**
     * Titles double as coreMetricsId. Routes are the lowercase slugs used for bottom-nav
     * navigation, so changing one does not change the other.
     */
    companion object {
        const val HOME_TITLE = "Home"
        const val SCORES_TITLE = "Scores"

        const val HOME_ROUTE = "home"
        const val SCORES_ROUTE = "scores"
    }

    private val logoHeader: NavigationHeader
    private val textHeaderSolid: NavigationHeader
    private val textHeaderGradient: NavigationHeader

    private val topNav: NavigationItem.TopNav
    private val chipNav: NavigationItem.ChipGroupNav

    private val bottomNavTheme: BottomNavThemes

    /**
     * Fills every field used by values. createTextHeader is safe to call here because it reads
     * only its argument and constants, not other fields.
     */
    init {
        // Logo headers carry no title. Light and dark themes are identical, so this header renders
        // the same in both modes.
        logoHeader = NavigationHeader(
            type = NavigationHeaderType.Logo,
            title = null,
            themes = NavigationHeaderThemes(
                light = NavigationHeaderTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
                    dividerColor = Color.White.colorToString(),
                ),
                dark = NavigationHeaderTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
                    dividerColor = Color.White.colorToString(),
                )
            )
        )

        // The solid and gradient headers differ only in background, which keeps the header
        // previews comparable.
        textHeaderSolid = createTextHeader(BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()))
        // The vertical gradient starts at the same brand colour as the solid header, so the only
        // visible difference is the fixed end colour.
        textHeaderGradient = createTextHeader(
            BackgroundColor.GradientBackgroundColor(
                direction = BackgroundColor.GradientDirection.VERTICAL,
                start = SkyColorLight.brandPrimary.colorToString(),
                end = Color(0xFF002672).colorToString()
            )
        )
        // Themes are borrowed from TopTabRowPreviewProvider so the tab row matches its own
        // previews. Each item reuses one string for title, deep-link slug and metrics id. For
        // example, "News" fills all three.
        topNav = NavigationItem.TopNav(
            themes = TopNavThemes(
                light = TopTabRowPreviewProvider.topNavThemes.light,
                dark = TopTabRowPreviewProvider.topNavThemes.dark,
            ),
            items = listOf(
                TopNavItem(
                    title = HOME_TITLE,
                    navigation = NavigationItem.ScreenLink(""),
                    deepLink = NavigationSlug(HOME_TITLE),
                    coreMetricsId = HOME_TITLE,
                ),
                TopNavItem(
                    title = "News",
                    navigation = NavigationItem.ScreenLink(""),
                    deepLink = NavigationSlug("News"),
                    coreMetricsId = "News",
                ),
                TopNavItem(
                    title = "Football",
                    navigation = NavigationItem.ScreenLink(""),
                    deepLink = NavigationSlug("Football"),
                    coreMetricsId = "Football",
                ),
                TopNavItem(
                    title = "Cricket",
                    navigation = NavigationItem.ScreenLink(""),
                    deepLink = NavigationSlug("Cricket"),
                    coreMetricsId = "Cricket",
                ),
                TopNavItem(
                    title = "Boxing",
                    navigation = NavigationItem.ScreenLink(""),
                    deepLink = NavigationSlug("Boxing"),
                    coreMetricsId = "Boxing",
                ),
            ),
        )
        // Chips come from ChipGroupParameterProvider in this order, so the row here matches that
        // provider's chips.
        chipNav = NavigationItem.ChipGroupNav(
            chipItems = listOf(
                ChipGroupParameterProvider.chipFootball,
                ChipGroupParameterProvider.chipF1,
                ChipGroupParameterProvider.chipMotoGP,
                ChipGroupParameterProvider.chipNBA,
                ChipGroupParameterProvider.chipBasket,
                ChipGroupParameterProvider.chipTennis,
                ChipGroupParameterProvider.chipGolf,
                ChipGroupParameterProvider.chipOther,
            ),
        )

        // Light and dark themes are identical, and selected and unselected colours are the same.
        // Selection shows only through font weight: Medium when selected, Normal otherwise.
        bottomNavTheme = BottomNavThemes(
            light = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                icon = Icon(
                    selectedColor = SkyColorLight.brandPrimary.colorToString(),
                    unSelectedColor = SkyColorLight.brandPrimary.colorToString(),
                ),
                text = Text(
                    selectedColor = SkyColorLight.brandPrimary.colorToString(),
                    unSelectedColor = SkyColorLight.brandPrimary.colorToString(),
                    selectedWeight = FontWeight.Medium.fontWeightToString(),
                    unSelectedWeight = FontWeight.Normal.fontWeightToString()
                )
            ),
            dark = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                icon = Icon(
                    selectedColor = SkyColorLight.brandPrimary.colorToString(),
                    unSelectedColor = SkyColorLight.brandPrimary.colorToString(),
                ),
                text = Text(
                    selectedColor = SkyColorLight.brandPrimary.colorToString(),
                    unSelectedColor = SkyColorLight.brandPrimary.colorToString(),
                    selectedWeight = FontWeight.Medium.fontWeightToString(),
                    unSelectedWeight = FontWeight.Normal.fontWeightToString()
                )
            )
        )
    }

    /**
     * Must stay declared below the init block. Kotlin runs property initializers and init blocks
     * in source order, so moving this above init would read the header, nav and theme fields
     * before they are assigned. It is also a stored value, unlike the get() providers, so the list
     * is built once per provider instance.
     */
    override val values: Sequence<AppNavigation> = listOf(
            // Logo header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = logoHeader,
                        topNav = topNav,
                        chipNav = chipNav,
                        navigation = NavigationSlug(HOME_ROUTE),
                        coreMetricsId = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipNav = null,
                        navigation = NavigationSlug(SCORES_ROUTE),
                        coreMetricsId = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            ),
            // Solid text header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipNav = chipNav,
                        navigation = NavigationSlug(HOME_ROUTE),
                        coreMetricsId = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipNav = null,
                        navigation = NavigationSlug(SCORES_ROUTE),
                        coreMetricsId = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            ),
            // Gradient text header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        title = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderGradient,
                        topNav = topNav,
                        chipNav = chipNav,
                        navigation = NavigationSlug(HOME_ROUTE),
                        coreMetricsId = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        title = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        topNav = topNav,
                        chipNav = null,
                        navigation = NavigationSlug(SCORES_ROUTE),
                        coreMetricsId = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            )
        ).asSequence()

    /**
     * Builds a text header titled "Sports". The given background is applied to both light and dark
     * themes, and the text sits on a white background in the "SSportsD" font family.
     */
    private fun createTextHeader(backgroundColor: BackgroundColor): NavigationHeader {
        return NavigationHeader(
            type = NavigationHeaderType.Text,
            title = "Sports",
            themes = NavigationHeaderThemes(
                light = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    dividerColor = Color.White.colorToString(),
                    theme = NavigationHeaderTextTheme(
                        textBackgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                        fontFamily = "SSportsD"
                    ),
                ),
                dark = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    dividerColor = Color.White.colorToString(),
                    theme = NavigationHeaderTextTheme(
                        textBackgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                        fontFamily = "SSportsD"
                    ),
                ),
            )
        )
    }
}
