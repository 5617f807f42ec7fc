/*
 * Supplies sample top tab rows for Compose previews, built from companion-object fixtures. A
 * private helper turns each title into a TopNavItem. Two TopNavTheme values are paired into one
 * TopNavThemes, and all three sample rows share that pair. The preview framework reads values,
 * which yields one row. The other two rows are public companion values that other code can
 * reference directly.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.navigation.AppNavigation

class TopTabRowPreviewProvider : PreviewParameterProvider<AppNavigation.BottomNav.TopTabRow> {

    /**
     * Holds a single element, so a preview bound to this provider renders once, with the first tab
     * (index 0, "Home") selected.
     */
    override val values = listOf(singleTabRow).asSequence()

    companion object {
        private const val WEBLINK = "sports.example"

        // Every item points at the same web link and carries the same identifier "deeplink". Items
        // therefore differ only in their text and in the slug built from that same title, so two
        // equal titles would give two equal slugs.
        private fun topNavItem(title: String) = TopNavItem(
            text = title,
            content = NavigationItem.WebLink(WEBLINK),
            navigationSlug = NavigationSlug(title),
            deeplinkIdentifier = "deeplink"
        )

        // Text is white whether the tab is active or not, so in this theme the selected tab is
        // told apart from the others only by Medium versus Normal weight.
        private val darkTheme = TopNavTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor(
                colorToString(
                    SkyColorLight.brandPrimary
                )
            ),
            lineColor = colorToString(SkyColorLight.brandPrimary),
            text = com.sky.sport.common.domain.model.navigation.Text(
                activeColor = colorToString(Color.White),
                inactiveColor = colorToString(color = Color.White),
                activeWeight = fontWeightToString(FontWeight.Medium),
                inactiveWeight = fontWeightToString(
                    FontWeight.Normal
                )
            )
        )

        // Unlike the dark theme, active and inactive tabs here differ in colour as well as in
        // weight. Both themes use the same line colour.
        private val lightTheme = TopNavTheme(
            backgroundColor = BackgroundColor.SolidBackgroundColor(color = colorToString(Color.White)),
            lineColor = colorToString(SkyColorLight.brandPrimary),
            text = com.sky.sport.common.domain.model.navigation.Text(
                activeColor = colorToString(SkyColorLight.corePrimary),
                inactiveColor = colorToString(SkyColorLight.coreSecondary),
                activeWeight = fontWeightToString(FontWeight.Medium),
                inactiveWeight = fontWeightToString(
                    FontWeight.Normal
                )
            )
        )

        val topNavThemes = TopNavThemes(
            light = lightTheme,
            dark = darkTheme
        )

        // Has the same four titles and selection as homeTabRow, and is the instance that values
        // exposes.
        val singleTabRow = AppNavigation.BottomNav.TopTabRow(
            items = listOf(
                topNavItem("Home"),
                topNavItem("News"),
                topNavItem("Transfer Centre"),
                topNavItem("Scores & Fixtures")
            ),
            selectedTabIndex = 0,
            themes = topNavThemes,
        )

        val homeTabRow = AppNavigation.BottomNav.TopTabRow(
            items = listOf(
                topNavItem("Home"),
                topNavItem("News"),
                topNavItem("Transfer Centre"),
                topNavItem("Scores & Fixtures")
            ),
            selectedTabIndex = 0,
            themes = topNavThemes,
        )

        val sportTabRow = AppNavigation.BottomNav.TopTabRow(
            items = listOf(
                topNavItem("Football"),
                topNavItem("Formula 1"),
                topNavItem("Cricket"),
                topNavItem("Rugby Union & Rugby League")
            ),
            selectedTabIndex = 0,
            themes = topNavThemes,
        )
    }
}

/**
 * These file-private wrappers let the theme builders call the helpers as plain functions,
 * including with a named color argument. They only forward to the commonui extensions, and being
 * private they do not clash with the identical helpers declared in the live-event provider file.
 */
private fun colorToString(color: Color) = color.colorToString()

private fun fontWeightToString(fontWeight: FontWeight) = fontWeight.fontWeightToString()
