/*
 * Supplies the dark-theme palette as one immutable singleton that fulfils the SkyColor contract,
 * so UI code reading colours through that interface gets these values when this palette is the one
 * supplied. Every colour is a packed 0xAARRGGBB literal, and the list-valued members hold several
 * colours meant to be used together, in list order, as gradient or overlay stops. A few members
 * point at other members declared above them instead of repeating a literal, so editing the source
 * colour also changes each member that points at it.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Every property is a val fixed when the object initializes, which is what the Stable promise to
 * Compose relies on. Properties initialize top to bottom, so a member that points at another one,
 * such as bottomBarBackground, must refer only to members declared earlier in this object.
 */
@Stable
object SkyColorDark : SkyColor {
    override val oldAppBackground: Color = Color(0xfff2f4fd)
    override val coreNeutral: Color = Color(0xff232534)
    override val corePrimary: Color = Color(0xffffffff)
    override val coreSecondary: Color = Color(0xffe6e6e6)
    override val coreTertiary: Color = Color(0xffcccccc)
    override val coreSurfacePrimary: Color = Color(0xff1b1e38)
    /**
     * The top byte is alpha, so 0x14ffffff is white at 20/255, about 8% opacity. Literals small
     * enough to fit an Int use the Int overload of Color, which reads the same ARGB layout.
     */
    override val coreSurfaceSecondary: Color = Color(0x14ffffff)

    /**
     * Two translucent whites, 0x33 (about 20%) then 0x1a (about 10%), so opacity falls from the
     * first entry to the second.
     */
    override val coreSurfaceOutline: List<Color> =
        listOf(Color(0x33ffffff), Color(0x1affffff))

    override val coreBackground: Color = Color(0xff00071b)
    override val coreShade: Color = Color(0xffffffff)
    override val utilityPrimary: Color = Color(0xff0064fa)

    override val utilityPrimaryGradient: List<Color> =
        listOf(Color(0xff3c8aff), Color(0xff0064fa))

    override val utilityPrimary2: Color = Color(0xff46bdff)
    override val utilitySuccess: Color = Color(0xff299934)
    override val error: Color = Color(0xffea021a)
    override val live: Color = Color(0xffdc051b)

    override val liveGradient: List<Color> =
        listOf(Color(0xfffc0d25), Color(0xffdc051b))

    override val breakingHero: Color = Color(0xfffde000)

    override val breakingGradient: List<Color> =
        listOf(Color(0xffffef75), Color(0xfffde000))

    override val transferText: Color = Color(0xfffde000)
    override val brandPrimary: Color = Color(0xff002a91)

    override val brandPrimaryGradient: List<Color> =
        listOf(Color(0xff0035c5), Color(0xff002a91))

    override val brandSecondary: Color = Color(0xffee0000)

    override val brandSecondaryGradient: List<Color> =
        listOf(Color(0xffee0000), Color(0xffd42321))

    override val brandTertiary: Color = Color(0xfff2f4fd)

    override val brandTertiaryGradient: List<Color> =
        listOf(Color(0xfff5f7ff), Color(0xffdddfec))

    /**
     * The four shadows are all black at different alphas: 0x1a (about 10%), 0x0a (about 4%), 0x00
     * (fully transparent) and 0x12 (about 7%).
     */
    override val shadow1: Color = Color(0x1a000000)
    override val shadow2: Color = Color(0x0a000000)
    override val shadow3: Color = Color(0x00000000)
    override val shadow4: Color = Color(0x12000000)
    override val divider1: Color = Color(0x14ffffff)
    override val divider2: Color = Color(0xffe2e2e2)
    override val progressBarColor: Color = Color(0xff268ae1)
    override val progressBarTrackColor: Color = Color(0xffe2e2e2)
    override val white: Color = Color(0xffffffff)
    override val black: Color = Color(0xff000000)
    override val gridGradientEndColor: Color = Color(0xff1c1c1c)
    override val eventListScreenCardColor: Color = Color(0x0fffffff)

    /**
     * One navy RGB of 080c27 at rising alpha 0x00, 0xa6 (about 65%) and 0xe5 (about 90%), so the
     * rail background goes from clear to nearly opaque along the list.
     */
    override val sportsChooserRailBackgroundColors: List<Color> =
        listOf(Color(0x00080c27), Color(0xa6080c27), Color(0xe5080c27))

    /**
     * Takes the value of coreBackground, so changing that colour also changes the bottom bar.
     */
    override val bottomBarBackground: Color = coreBackground
    override val bottomBarDivider: Color = Color(0xff1b1f38)

    override val eventCalendarSelectedDay: List<Color> =
        listOf(Color(0xff4979ff), Color(0xff1553ff))

    /**
     * copy changes only the alpha and keeps the black RGB. The stops run 30%, 0%, 0%, 30%, so the
     * shadow sits at both ends with a clear middle.
     */
    override val eventCalendarMaskShadow: List<Color> = listOf(
        Color.Black.copy(alpha = 0.3f),
        Color.Black.copy(alpha = 0.0f),
        Color.Black.copy(alpha = 0.0f),
        Color.Black.copy(alpha = 0.3f)
    )

    /**
     * Black at alpha 0, then 0xcc (80%), then fully opaque, darkening the image toward the last
     * stop.
     */
    override val largeTileImageOverlayColors: List<Color> =
        listOf(Color(0x00000000), Color(0xcc000000), Color(0xff000000))

    override val footballScorePost: Color = Color(0x1ff5f7ff)
    override val footballScorePostLiveEventTile: Color = Color(0x1ff5f7ff)
    override val footballScoreBorderPost: Color = Color(0x0affffff)
    override val footballScoreBorderPostLiveEventTile: Color = Color(0x1ff5f7ff)
    override val chipsOutline: Color = Color(0x00dcdee6)

    override val f1NotFinished: List<Color> =
        listOf(Color(0x1ff5f7ff), Color(0x0affffff))

    override val f1NotFinishedTextColor: Color = Color(0xffffffff)

    /**
     * Reuses white, which is declared earlier in this object.
     */
    override val surfaceFabButton: Color = white
    override val surfaceTile: Color = Color(0x0fffffff)
    override val errorIcon: Color = Color(0xffc4c6cc)
    override val carouselGridBackground: Color = Color(0xffffffff)
    override val carouselTileBackground: Color = Color(0x0fffffff)
    override val moreLikeThisCarouselTileBackground: Color = Color(0xff151a2a)
    override val moreLikeThisCloseButton: Color = Color(0xff1e2435)

    override val carouselIndexHeadline: List<Color> =
        listOf(Color(0xfff5f7ff), Color(0xffdddfec))

    override val carouselIndexTileBackground: List<Color> =
        listOf(Color(0xff103eda), Color(0xff001f9b))

    override val modalButtonGradientBackground: List<Color> =
        listOf(Color(0xff4979ff), Color(0xff1553ff))

    override val calendarTodayBackground: Color = Color(0x1affffff)
    override val calendarTodayButtonBg: Color = Color(0xff353850)
    override val railEditButtonIconTint: Color = white
    override val railEditButtonBackground: Color = Color(0xcc00071b)
    override val railEditButtonBorderTint: Color = Color(0x1ff5f7ff)
    override val railAddButtonIconTint: Color = white
    /**
     * Holds the same list instance as modalButtonGradientBackground, so the two always have
     * identical stops.
     */
    override val railAddButtonBackground: List<Color> = modalButtonGradientBackground
    override val entityButtonBorderTint: Color = Color(0x0fffffff)
    override val entityButtonBackground: List<Color> =
        listOf(Color(0x1affffff), Color(0x14ffffff))
    /**
     * Both entries are Transparent, so this pair adds no visible shadow colour.
     */
    override val entityButtonShadowColor: List<Color> =
        listOf(Color.Transparent, Color.Transparent)
    override val railPlaceholderButtonBackground: Color = Color(0x14ffffff)
    override val searchIconTint: Color = Color(0xff0d41d6)
    override val searchItemIconStroke: Color = Color(0xff252a3b)
    override val searchItemTickIconTint: Color = white

    override val searchItemBackground: List<Color> =
        listOf(Color(0xff4979ff), Color(0xff1553ff))

    override val searchItemIconBackground: Color = Color(0xff4979ff)
    /**
     * Takes the value of searchItemIconBackground, declared on the line above, so the two stay the
     * same colour.
     */
    override val searchSignInText: Color = searchItemIconBackground
    override val searchQueryText: Color = white
    override val searchQueryHint: Color = Color(0x80ffffff)
    override val searchQueryBoxBackground: Color = Color(0x0affffff)
    override val generalBoxResultsTitle: Color = Color(0xfff5f7ff)
    override val generalBoxBackground: Color = Color(0x0affffff)
    override val searchBackBackground: Color = Color(0x1ef5f7ff)
    override val searchBackTint: Color = white
    override val preferencesSearchBoxBackground: Color = black
    override val disabledButtonBackground: Color = Color(0x14626262)

    /**
     * White at alpha 0x24, about 14% opacity.
     */
    override val welvaZoTabKeyline: Color = Color(0x24ffffff)

    override val buttonEnabledGradientBackground: List<Color> =
        listOf(Color(0xff4979ff), Color(0xff1553ff))

    override val buttonDisabledBackground: Color = Color(0xff666973)
    override val preferencesSelectedBorder: Color = Color(0x1ff5f7ff)
    override val progressBarEGPTile: Color = Color(0xff4979ff)
    override val streamSelectorButtonSelected: Color = Color(0xff4979ff)
    override val snackbarContainer: Color = Color(0xff192032)
    override val snackbarText: Color = Color(0xff3385ff)
    override val tennisServingMarker: Color = Color(0xff4979ff)
    override val dashedDivider: Color = Color(0xff626262)
    override val bottomIconsSelected: Color = Color(0xff4979ff)
    override val bottomIconsText: Color = Color(0xffffffff)
    override val bottomIconsUnSelected: Color = Color(0xffc4c6cc)
}
