/*
 * Builds the sample AppNavigation trees that Compose previews render for the bottom navigation
 * bar. The init block first assembles the reusable pieces: three headers, a five-tab top nav, a
 * chip row and one bottom-bar theme. values then combines them into three BottomNav variants that
 * differ only in which header the Home item shows. Kotlin runs initialisers in declaration order,
 * so values must stay below init, or it would read fields that are not yet assigned. Colours, font
 * weights and icons are turned into strings because the navigation model stores them that way.
 */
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

/**
 * Preview tooling renders one preview per element of values, in sequence order, so the logo
 * variant comes first.
 */
class AppNavigationPreviewProvider : PreviewParameterProvider<AppNavigation> {

    /**
     * The titles feed visible text and deeplink identifiers, while the lowercase routes are used
     * only for the bottom items' navigation slugs; the top tabs use their titles as slugs instead.
     */
    companion object {
        const val HOME_TITLE = "Home"
        const val SCORES_TITLE = "Scores"

        const val HOME_ROUTE = "home"
        const val SCORES_ROUTE = "scores"
    }

    /**
     * Assigned once in init and shared by every variant in values, so the same header object
     * appears under several bottom items.
     */
    private val logoHeader: NavigationHeader
    private val textHeaderSolid: NavigationHeader
    private val textHeaderGradient: NavigationHeader

    /**
     * One instance serves as content for both Home and Scores in every variant.
     */
    private val topNav: NavigationItem.TopNav
    /**
     * Only the Home items carry this chip row; Scores items pass null navigation.
     */
    private val chipNav: NavigationItem.ChipGroupNav

    /**
     * Shared by all three variants, which keeps the bottom bar identical across previews.
     */
    private val bottomNavTheme: BottomNavThemes

    /**
     * These vals are assigned here rather than at declaration, and Kotlin requires each one to be
     * assigned exactly once before init ends.
     */
    init {
        // The logo header has no text, and its light and dark themes both use a brand-primary
        // background with white text, so switching theme shows no difference here.
        logoHeader = NavigationHeader(
            type = NavigationHeaderType.Logo,
            text = null,
            theme = NavigationHeaderThemes(
                light = NavigationHeaderTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
                    textColor = Color.White.colorToString(),
                ),
                dark = NavigationHeaderTheme(
                    backgroundColor = BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()),
                    textColor = Color.White.colorToString(),
                )
            )
        )

        // Both text headers come from createTextHeader and differ only in background: one is solid
        // brand primary, the other a vertical gradient.
        textHeaderSolid = createTextHeader(BackgroundColor.SolidBackgroundColor(SkyColorLight.brandPrimary.colorToString()))
        // The gradient runs from brand primary to a second fixed colour, and the same gradient
        // object is passed to both the light and dark themes.
        textHeaderGradient = createTextHeader(
            BackgroundColor.GradientBackgroundColor(
                direction = BackgroundColor.GradientDirection.VERTICAL,
                startColor = SkyColorLight.brandPrimary.colorToString(),
                endColor = Color(0xFF002672).colorToString()
            )
        )
        // Takes its light and dark themes from TopTabRowPreviewProvider so the tabs match that
        // provider's previews; each of the five tabs uses one string for text, slug and deeplink
        // identifier.
        topNav = NavigationItem.TopNav(
            theme = TopNavThemes(
                light = TopTabRowPreviewProvider.topNavThemes.light,
                dark = TopTabRowPreviewProvider.topNavThemes.dark,
            ),
            items = listOf(
                TopNavItem(
                    text = HOME_TITLE,
                    content = NavigationItem.ScreenLink(""),
                    navigationSlug = NavigationSlug(HOME_TITLE),
                    deeplinkIdentifier = HOME_TITLE,
                ),
                TopNavItem(
                    text = "News",
                    content = NavigationItem.ScreenLink(""),
                    navigationSlug = NavigationSlug("News"),
                    deeplinkIdentifier = "News",
                ),
                TopNavItem(
                    text = "Football",
                    content = NavigationItem.ScreenLink(""),
                    navigationSlug = NavigationSlug("Football"),
                    deeplinkIdentifier = "Football",
                ),
                TopNavItem(
                    text = "Cricket",
                    content = NavigationItem.ScreenLink(""),
                    navigationSlug = NavigationSlug("Cricket"),
                    deeplinkIdentifier = "Cricket",
                ),
                TopNavItem(
                    text = "Boxing",
                    content = NavigationItem.ScreenLink(""),
                    navigationSlug = NavigationSlug("Boxing"),
                    deeplinkIdentifier = "Boxing",
                ),
            ),
        )
        // Reuses the eight chips defined in ChipGroupParameterProvider's companion, shown in this
        // order.
        chipNav = NavigationItem.ChipGroupNav(
            items = listOf(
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

        // Light and dark are identical: a white background with brand-primary icons and text in
        // both states, so active and inactive items differ only by font weight, Medium versus
        // Normal.
        bottomNavTheme = BottomNavThemes(
            light = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                icon = Icon(
                    activeColor = SkyColorLight.brandPrimary.colorToString(),
                    inactiveColor = SkyColorLight.brandPrimary.colorToString(),
                ),
                text = Text(
                    activeColor = SkyColorLight.brandPrimary.colorToString(),
                    inactiveColor = SkyColorLight.brandPrimary.colorToString(),
                    activeWeight = FontWeight.Medium.fontWeightToString(),
                    inactiveWeight = FontWeight.Normal.fontWeightToString()
                )
            ),
            dark = BottomNavTheme(
                backgroundColor = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                icon = Icon(
                    activeColor = SkyColorLight.brandPrimary.colorToString(),
                    inactiveColor = SkyColorLight.brandPrimary.colorToString(),
                ),
                text = Text(
                    activeColor = SkyColorLight.brandPrimary.colorToString(),
                    inactiveColor = SkyColorLight.brandPrimary.colorToString(),
                    activeWeight = FontWeight.Medium.fontWeightToString(),
                    inactiveWeight = FontWeight.Normal.fontWeightToString()
                )
            )
        )
    }

    /**
     * Unlike the getters in the other providers, this is a stored property evaluated once per
     * provider instance, after init has run. Each element is a two-item bottom bar. Home has
     * chipNav, and Scores has the solid text header with no navigation. Only Home's header changes
     * across the three: logo, then solid text, then gradient text.
     */
    override val values: Sequence<AppNavigation> = listOf(
            // Logo header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        text = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = logoHeader,
                        content = topNav,
                        navigation = chipNav,
                        navigationSlug = NavigationSlug(HOME_ROUTE),
                        deeplinkIdentifier = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        text = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        content = topNav,
                        navigation = null,
                        navigationSlug = NavigationSlug(SCORES_ROUTE),
                        deeplinkIdentifier = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            ),
            // Solid text header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        text = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderSolid,
                        content = topNav,
                        navigation = chipNav,
                        navigationSlug = NavigationSlug(HOME_ROUTE),
                        deeplinkIdentifier = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        text = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        content = topNav,
                        navigation = null,
                        navigationSlug = NavigationSlug(SCORES_ROUTE),
                        deeplinkIdentifier = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            ),
            // Gradient text header on Home
            AppNavigation.BottomNav(
                theme = bottomNavTheme,
                items = listOf(
                    NavigationItem.BottomNavItem(
                        text = HOME_TITLE,
                        icon = SkyIcon.HOME.skyIconToString(),
                        header = textHeaderGradient,
                        content = topNav,
                        navigation = chipNav,
                        navigationSlug = NavigationSlug(HOME_ROUTE),
                        deeplinkIdentifier = HOME_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                    NavigationItem.BottomNavItem(
                        text = SCORES_TITLE,
                        icon = SkyIcon.SCORES.skyIconToString(),
                        header = textHeaderSolid,
                        content = topNav,
                        navigation = null,
                        navigationSlug = NavigationSlug(SCORES_ROUTE),
                        deeplinkIdentifier = SCORES_TITLE,
                        analytics = Analytics.EMPTY
                    ),
                )
            )
        ).asSequence()

    /**
     * Called from init before values is built; it reads no instance fields, so it works before any
     * of them are assigned. It produces a Text header titled "Sports" whose light and dark themes
     * are built from identical arguments: the given background, a white textColor, and a white
     * solid text colour with the SSportsD font.
     */
    private fun createTextHeader(backgroundColor: BackgroundColor): NavigationHeader {
        return NavigationHeader(
            type = NavigationHeaderType.Text,
            text = "Sports",
            theme = NavigationHeaderThemes(
                light = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    textColor = Color.White.colorToString(),
                    text = NavigationHeaderTextTheme(
                        color = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                        font = "SSportsD"
                    ),
                ),
                dark = NavigationHeaderTheme(
                    backgroundColor = backgroundColor,
                    textColor = Color.White.colorToString(),
                    text = NavigationHeaderTextTheme(
                        color = BackgroundColor.SolidBackgroundColor(Color.White.colorToString()),
                        font = "SSportsD"
                    ),
                ),
            )
        )
    }
}
