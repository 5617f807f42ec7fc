/*
 * Supplies Compose preview tooling with sample chip navigation data: eight ChipNavItem fixtures
 * held in the companion object and exposed together as one immutable list through values. Each
 * fixture pairs a text header, empty placeholder analytics and a TopNav content block whose light
 * and dark tab themes are borrowed from TopTabRowPreviewProvider.topNavThemes, so initializing
 * this companion reads that provider's companion. Only the football chip carries tabs, including a
 * nested TopNav, so one preview shows a populated chip beside seven chips whose content is empty.
 * Because the fixtures are public companion values, other previews can reuse a single chip without
 * going through the provider.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderTheme
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NavigationSlug
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.commonui.extensions.colorToString

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import kotlin.sequences.Sequence

/**
 * Binds the preview parameter type to ImmutableList<ChipNavItem>, so a composable preview using
 * this provider receives the whole chip row at once rather than one chip per preview.
 */
class ChipGroupParameterProvider: PreviewParameterProvider<ImmutableList<ChipNavItem>> {

    /**
     * The fixtures are created once, when the companion initializes, and the same instances are
     * returned on every read of values. Every fixture repeats the same header layout, with
     * identical light and dark NavigationHeaderTheme entries built from one color literal and
     * white text, so switching a preview between light and dark leaves the header colors
     * unchanged. colorToString turns Compose Color values into the string form that the header
     * theme fields take.
     */
    companion object {
        /**
         * The only fixture with populated content: three tabs, where the second, Videos, is itself
         * a TopNav with three ScreenLink children, giving two levels of navigation. Slugs are
         * built by appending each tab's text, spaces kept, to the parent slug with a hyphen; for
         * example Home-Football plus Videos plus Premier League gives Home-Football-Videos-Premier
         * League. The News tab passes its slug to the ScreenLink rather than to the TopNavItem.
         * deeplinkIdentifier equals the third tab's text, Transfer Centre, and this is the only
         * chip that sets navigationSlug explicitly.
         */
        val chipFootball = ChipNavItem(
            text = "Football",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Football",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = listOf(
                    TopNavItem(
                        text = "News",
                        content = NavigationItem.ScreenLink(
                            url = "http://localhost:9090/screens/news/football",
                            navigationSlug = NavigationSlug("Home-Football-News")
                        )
                    ),
                    TopNavItem(
                        text = "Videos",
                        content = NavigationItem.TopNav(
                            items = listOf(
                                TopNavItem(
                                    text = "Trending",
                                    content = NavigationItem.ScreenLink(
                                        url = "http://localhost:9090/screens/videos/football"
                                    ),
                                    navigationSlug = NavigationSlug("Home-Football-Videos-Trending")
                                ),
                                TopNavItem(
                                    text = "Premier League",
                                    content = NavigationItem.ScreenLink(
                                        url = "http://localhost:9090/screens/videos/football-premier-league"
                                    ),
                                    navigationSlug = NavigationSlug("Home-Football-Videos-Premier League")
                                ),
                                TopNavItem(
                                    text = "Championship",
                                    content = NavigationItem.ScreenLink(
                                        url = "http://localhost:9090/screens/videos/football-championship"
                                    ),
                                    navigationSlug = NavigationSlug("Home-Football-Videos-Championship")
                                )
                            ),
                            theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark)
                        ),
                        navigationSlug = NavigationSlug("Home-Football-Videos")
                    ),
                    TopNavItem(
                        text = "Transfer Centre",
                        content = NavigationItem.ScreenLink(
                            url = "http://localhost:9090/screens/news/football-transfer-centre"
                        ),
                        navigationSlug = NavigationSlug("Home-Football-Transfer Centre")
                    )
                )
           ),
            navigationSlug = NavigationSlug(slug = "Home-Football"),
            deeplinkIdentifier = "Transfer Centre"
        )

        /**
         * From here on, every chip uses an empty TopNav item list and omits navigationSlug, so
         * that field takes whatever default ChipNavItem declares. Here deeplinkIdentifier is
         * lowercase f1 while the chip text is F1, so the two strings differ under a case-sensitive
         * comparison.
         */
        val chipF1 = ChipNavItem(
            text = "F1",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "F1",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "f1",
        )

        /**
         * deeplinkIdentifier Moto GP contains a space that the chip text MotoGP lacks, so code
         * comparing an identifier with a chip label cannot expect them to be identical for this
         * fixture.
         */
        val chipMotoGP = ChipNavItem(
            text = "MotoGP",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "MotoGP",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "Moto GP"
        )

        /**
         * The only fixture whose deeplinkIdentifier is exactly its own chip text, NBA; every other
         * chip differs in case, spacing or, for Football, points at a tab name instead.
         */
        val chipNBA = ChipNavItem(
            text = "NBA",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "NBA",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "NBA"
        )

        /**
         * Here and in Tennis and Golf the identifier is the chip text lowercased with nothing else
         * changed, so Basket becomes basket.
         */
        val chipBasket = ChipNavItem(
            text = "Basket",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Basket",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "basket"
        )

        /**
         * Same shape as Basket. Nothing factors out the shared header and theme, so changing them
         * means editing each of the eight fixtures separately.
         */
        val chipTennis = ChipNavItem(
            text = "Tennis",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Tennis",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "tennis"
        )

        /**
         * The list built in values follows the declaration order here, so Golf renders seventh,
         * just before Other Sport.
         */
        val chipGolf = ChipNavItem(
            text = "Golf",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Golf",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "golf"
        )

        /**
         * The only chip label made of two words; its identifier lowercases both words and keeps
         * the space between them, so Other Sport becomes other sport.
         */
        val chipOther = ChipNavItem(
            text = "Other Sport",
            header = NavigationHeader(
                type = NavigationHeaderType.Text,
                text = "Other Sport",
                theme = NavigationHeaderThemes(
                    light = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),
                    dark = NavigationHeaderTheme(
                        backgroundColor = BackgroundColor.SolidBackgroundColor(Color(0xFFCC0F13).colorToString()),
                        textColor = Color.White.colorToString(),
                    ),

                    )
            ),
            analytics = Analytics(local = AnalyticsSub(), group = AnalyticsSub()),
            content = NavigationItem.TopNav(
                theme = TopNavThemes(light = TopTabRowPreviewProvider.topNavThemes.light, dark = TopTabRowPreviewProvider.topNavThemes.dark),
                items = emptyList()
            ),
            deeplinkIdentifier = "other sport"
        )
    }
    /**
     * Each read of values builds a new one-element sequence around a new persistent list, but the
     * eight elements are the same companion instances every time. With a single element, the
     * preview system produces one rendering per annotated preview, showing all eight chips in the
     * order Football, F1, MotoGP, NBA, Basket, Tennis, Golf, Other Sport. Adding a second list to
     * the sequence would add a second rendering of each preview that uses this provider.
     */
    override val values: Sequence<ImmutableList<ChipNavItem>>
        get() = sequenceOf(
            persistentListOf(
                chipFootball,
                chipF1,
                chipMotoGP,
                chipNBA,
                chipBasket,
                chipTennis,
                chipGolf,
                chipOther,
            )
        )
}
