/*
 * Supplies the light variant of the SkyColor palette as a singleton in which every member is a
 * computed getter returning a Compose Color or a list of colors. Because each read re-runs its
 * getter, list-valued members return a fresh list on every access. Some members read other
 * members, such as gradients that end on their solid counterpart and aliases of white or
 * coreTertiary, so editing a base value also moves its dependents. Members that only repeat the
 * same literal stay independent. Values use Color's 0xAARRGGBB long form, where the top byte is
 * alpha.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * The stable contract holds because no getter touches mutable state: each one returns a literal or
 * another member of this object.
 */
@Stable
object SkyColorLight : SkyColor {

    /**
     * Same literal as brandTertiary but not linked to it, so changing one leaves the other as is.
     */
    override val oldAppBackground: Color
        get() = Color(0xFFF2F4FD)

    //region coreColor
    override val coreNeutral: Color
        get() = Color(0xFF222222)

    override val corePrimary: Color
        get() = Color(0xFF333333)

    override val coreSecondary: Color
        get() = Color(0xFF4C4C4C)

    override val coreTertiary: Color
        get() = Color(0xFF626262)

    override val coreSurfacePrimary: Color
        get() = Color(0xFFFFFFFF)

    override val coreSurfaceSecondary: Color
        get() = Color(0xFFF4F5F7)

    /**
     * The alpha steps down from 0x80 (128/255 ≈ 50%) to 0x40 (64/255 ≈ 25%), so the first entry is
     * the stronger one.
     */
    override val coreSurfaceOutline: List<Color>
        get() = listOf(Color(0x80C9C9C9), Color(0x40B8B8B8))

    override val coreBackground: Color
        get() = Color(0xFFF5F7FF)

    override val coreShade: Color
        get() = Color(0xFF707070)
    //endregion

    //region utilityColor
    override val utilityPrimary: Color
        get() = Color(0xFF0042E5)
    /**
     * The last stop reads utilityPrimary, so changing utilityPrimary changes both members.
     * liveGradient, breakingGradient and brandPrimaryGradient follow the same pattern with their
     * solid colors.
     */
    override val utilityPrimaryGradient: List<Color>
        get() = listOf(Color(0xFF336DFB), utilityPrimary)

    override val utilityPrimary2: Color
        get() = Color(0xFF0064FA)

    override val utilitySuccess: Color
        get() = Color(0xFF299934)

    override val error: Color
        get() = Color(0xFFEA021A)

    override val live: Color
        get() = Color(0xFFDC051B)

    override val liveGradient: List<Color>
        get() = listOf(Color(0xFFFC0D25), live)

    override val breakingHero: Color
        get() = Color(0xFFFDE000)

    override val breakingGradient: List<Color>
        get() = listOf(Color(0xFFFFEF75), breakingHero)

    /**
     * Repeats breakingHero's literal instead of reading it, so the two can drift apart.
     */
    override val transferText: Color
        get() = Color(0xFFFDE000)

    override val brandPrimary: Color
        get() = Color(0xFF002A91)

    override val brandPrimaryGradient: List<Color>
        get() = listOf(Color(0xFF0035C5), brandPrimary)

    override val brandSecondary: Color
        get() = Color(0xFFEE0000)

    /**
     * Unlike the gradients above, neither stop reads brandSecondary; the first stop only repeats
     * its literal.
     */
    override val brandSecondaryGradient: List<Color>
        get() = listOf(Color(0xFFEE0000), Color(0xFFD42321))

    override val brandTertiary: Color
        get() = Color(0xFFF2F4FD)

    override val brandTertiaryGradient: List<Color>
        get() = listOf(Color(0xFFF5F7FF), Color(0xFFDDDFEC))

    /**
     * Alphas: 0x1A ≈ 10%, 0x0A ≈ 4%, 0x57 ≈ 34%, 0x4D ≈ 30%.
     */
    override val shadow1: Color
        get() = Color(0x1A000000)

    override val shadow2: Color
        get() = Color(0x0A000000)

    override val shadow3: Color
        get() = Color(0x57AFAFAF)

    override val shadow4: Color
        get() = Color(0x4D000000)

    /**
     * 0x14 alpha is 20/255 ≈ 8% opacity, whereas divider2 is fully opaque.
     */
    override val divider1: Color
        get() = Color(0x14080C27)

    override val divider2: Color
        get() = Color(0xFFE2E2E2)

    override val progressBarColor: Color
        get() = Color(0xFF268AE1)

    override val progressBarTrackColor: Color
        get() = Color(0xFFE2E2E2)

    //endregion

    //region freeColor
    override val white: Color
        get() = Color(0xFFFFFFFF)

    override val black: Color
        get() = Color(0xFF000000)
    //endregion

    //region composition specific
    override val gridGradientEndColor: Color
        get() = Color(0xFF1C1C1C)
    //endregion
    override val eventListScreenCardColor: Color
        get() = white
    /**
     * Same colour at rising alpha: 0x00 (transparent), 0xA1 ≈ 63%, 0xF2 ≈ 95%, giving a fade from
     * clear to nearly solid.
     */
    override val sportsChooserRailBackgroundColors: List<Color>
        get() = listOf(Color(0x00F8F8FF), Color(0xA1F8F8FF), Color(0xF2F8F8FF))

    override val bottomBarBackground: Color
        get() = Color(0xFFF5F6FE)

    override val bottomBarDivider: Color
        get() = Color(0xFFE0E4ED)

    override val eventCalendarSelectedDay: List<Color>
        get() = listOf(Color(0xFF1553FF), Color(0xFF003CDF))

    /**
     * Symmetric: 0x99 (60%) at both ends with two fully transparent stops between them.
     */
    override val eventCalendarMaskShadow: List<Color>
        get() = listOf(Color(0x99FFFFFF), Color(0x00000000), Color(0x00000000), Color(0x99FFFFFF))

    /**
     * Alpha ramps 0% → 0xCC (80%) → 100% over the same colour channels.
     */
    override val largeTileImageOverlayColors: List<Color>
        get() = listOf(Color(0x00000000), Color(0xCC000000), Color(0xFF000000))

    override val footballScorePost: Color
        get() = Color(0xFFFFFFFF)

    /**
     * 0x1F alpha is 31/255 ≈ 12%. footballScoreBorderPostLiveEventTile repeats this literal
     * without reading it.
     */
    override val footballScorePostLiveEventTile: Color
        get() = Color(0x1FF5F7FF)

    override val footballScoreBorderPost: Color
        get() = Color(0xFFDCDEE6)

    override val footballScoreBorderPostLiveEventTile: Color
        get() = Color(0x1FF5F7FF)

    override val chipsOutline: Color
        get() = Color(0xFFDCDEE6)

    /**
     * Both entries are the same value, so the list varies nothing along its length.
     */
    override val f1NotFinished: List<Color>
        get() = listOf(Color(0xFFFFFFFF), Color(0xFFFFFFFF))

    override val f1NotFinishedTextColor: Color
        get() = Color(0xFF000000)

    override val surfaceFabButton: Color
        get() = Color(0xFF003CDF)

    override val surfaceTile: Color
        get() = Color(0xFFFFFFFF)

    override val errorIcon: Color
        get() = Color(0xFFC4C6CC)

  override val bottomIconsSelected: Color
        get() = Color(0xFF003CDF)

    override val bottomIconsText: Color
        get() = Color(0xFF333333)

    override val bottomIconsUnSelected: Color
        get() = Color(0xFFC4C6CC)

    /**
     * Same literal as brandPrimary and tennisServingMarker, but each is independent.
     */
    override val carouselGridBackground: Color
        get() = Color(0xFF002A91)

    override val carouselTileBackground: Color
        get() = Color(0xFFFFFFFF)

    override val moreLikeThisCarouselTileBackground: Color
        get() = Color(0xFFFFFFFF)

    override val moreLikeThisCloseButton: Color
        get() = Color(0xFF595A5D)

    override val carouselIndexHeadline: List<Color>
        get() = listOf(Color(0xFF0035C5), Color(0xFF002A91))

    override val carouselIndexTileBackground: List<Color>
        get() = listOf(Color(0xFF103EDA), Color(0xFF001F9B))

    /**
     * eventCalendarSelectedDay, searchItemBackground and buttonEnabledGradientBackground repeat
     * these literals. Only railAddButtonBackground reads this member, so only it follows edits
     * here.
     */
    override val modalButtonGradientBackground: List<Color>
        get() = listOf(Color(0xFF1553FF), Color(0xFF003CDF))

    /**
     * 0x0F alpha is 15/255 ≈ 6%. railEditButtonBorderTint reads this member.
     */
    override val calendarTodayBackground: Color
        get() = Color(0x0F003CDF)

    override val calendarTodayButtonBg: Color
        get() = Color(0xFFE6ECFD)

    // Rail Edit Button
    override val railEditButtonIconTint: Color
        get() = Color(0xFF003CDF)

    /**
     * 0x33 alpha is 51/255 = 20%.
     */
    override val railEditButtonBackground: Color
        get() = Color(0x33FFFFFF)

    override val railEditButtonBorderTint: Color
        get() = calendarTodayBackground

    override val railAddButtonIconTint: Color
        get() = white

    /**
     * Delegates to modalButtonGradientBackground's getter, so each read still builds a new list.
     */
    override val railAddButtonBackground: List<Color>
        get() = modalButtonGradientBackground

    override val entityButtonBorderTint: Color
        get() = Color(0x1A002A91)

    /**
     * Both stops read white, giving a flat fill in gradient form.
     */
    override val entityButtonBackground: List<Color>
        get() = listOf(white, white)

    /**
     * Very faint alphas: 0x05 ≈ 2% and 0x0D ≈ 5%.
     */
    override val entityButtonShadowColor: List<Color>
        get() = listOf(Color(0x05002A91), Color(0x0D002A91))

    /**
     * 0xC7 alpha is 199/255 ≈ 78%.
     */
    override val railPlaceholderButtonBackground: Color
        get() = Color(0xC7FFFFFF)

    override val searchIconTint: Color
        get() = Color(0xFF0D41D6)

    override val searchItemIconStroke: Color
        get() = Color(0x0F003CDF)

    override val searchItemTickIconTint: Color
        get() = Color(0xFF003CDF)

    override val searchItemBackground: List<Color>
        get() = listOf(Color(0xFF1553FF), Color(0xFF003CDF))

    override val searchItemIconBackground: Color
        get() = Color(0xFF1553FF)

    /**
     * Aliases searchItemIconStroke, so it shares that member's 6% alpha.
     */
    override val searchSignInText: Color
        get() = searchItemIconStroke

    override val generalBoxResultsTitle: Color
        get() = Color(0xFF626262)

    override val generalBoxBackground: Color
        get() = white

    /**
     * Same channels as searchQueryText but at 0x80 (≈ 50%) alpha.
     */
    override val searchQueryHint: Color
        get() = Color(0x80333333)

    override val searchQueryText: Color
        get() = Color(0xFF333333)

    override val searchQueryBoxBackground: Color
        get() = Color(0x0F003CDF)

    override val searchBackBackground: Color
        get() = Color(0x0F003CDF)

    override val searchBackTint: Color
        get() = Color(0xFF003CDF)

    override val preferencesSearchBoxBackground: Color
        get() = white

    /**
     * 0x14 alpha is ≈ 8%.
     */
    override val disabledButtonBackground: Color
        get() = Color(0x14626262)

    override val welvaZoTabKeyline: Color
        get() = Color(0x0D00071B)
    override val buttonEnabledGradientBackground: List<Color>
        get() = listOf(Color(0xFF1553FF), Color(0xFF003CDF))
    override val buttonDisabledBackground: Color
        get() = Color(0xFFABACB0)

    override val preferencesSelectedBorder: Color
        get() = Color(0x0F003CDF)

    override val progressBarEGPTile: Color
        get() = Color(0xFF4979FF)

    override val streamSelectorButtonSelected: Color
        get() = Color(0xFF1553FF)

    override val snackbarContainer: Color
        get() = Color(0xFF00040D)

    override val snackbarText: Color
        get() = Color(0xFF3385FF)

    override val tennisServingMarker: Color
        get() = Color(0xFF002A91)

    /**
     * Reads coreTertiary. generalBoxResultsTitle only repeats that literal, so a change to
     * coreTertiary moves this member but not that one.
     */
    override val dashedDivider: Color
        get() = coreTertiary
}
