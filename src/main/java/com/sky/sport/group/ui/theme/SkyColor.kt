/*
 * Declares the full set of named colour tokens that a Compose theme implementation must supply,
 * grouped by brand, utility, surface and per-feature roles. Single colours are typed as Color and
 * multi-stop values as List<Color>, so an implementation fills in both plain fills and gradient
 * stops. The interface holds no state and has no defaults: every property is abstract and
 * read-only, so any concrete implementation has to override each one.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Implementers can only supply values; there is no ordering between properties and reading one
 * never depends on another.
 */
interface SkyColor {
    // Brand Primary
    val brandPrimary: Color
    val brandSecondary: Color
    val brandTertiary: Color
    /**
     * Gradient tokens are lists whose length the interface does not fix, so a caller that indexes
     * into one relies on what the implementation provides.
     */
    val brandPrimaryGradient: List<Color>
    val brandSecondaryGradient: List<Color>
    val brandTertiaryGradient: List<Color>

    // Utility
    val utilityPrimary: Color
    val utilityPrimary2: Color
    val utilityPrimaryGradient: List<Color>
    val live: Color
    val utilitySuccess: Color
    val error: Color
    val errorIcon: Color

    // Neutral
    val black: Color
    val coreShade: Color
    val white: Color

    // Surfaces
    val coreBackground: Color
    val coreSurfacePrimary: Color
    val coreSurfaceSecondary: Color
    val surfaceFabButton: Color
    val surfaceTile: Color
    val oldAppBackground: Color

    // Outline
    val chipsOutline: Color

    // Shadows
    val shadow1: Color
    val shadow2: Color
    val shadow3: Color
    val shadow4: Color

    // Divider
    val divider1: Color

    // Gradients
    val liveGradient: List<Color>
    val breakingGradient: List<Color>
    /**
     * This Gradients entry is a single Color rather than a list, unlike the rest of the group.
     */
    val gridGradientEndColor: Color
    val largeTileImageOverlayColors: List<Color>

    // Highlights
    val breakingHero: Color

    // Tennis
    val tennisServingMarker: Color

    // Text
    val transferText: Color

    // Core
    val coreTertiary: Color
    /**
     * Unlike the other Core tokens, the outline is a list of colours rather than a single Color.
     */
    val coreSurfaceOutline: List<Color>
    val corePrimary: Color
    val coreSecondary: Color
    val coreNeutral: Color

    // Carousel
    val carouselIndexHeadline: List<Color>
    val carouselIndexTileBackground: List<Color>
    val carouselGridBackground: Color
    val carouselTileBackground: Color
    val moreLikeThisCarouselTileBackground: Color
    val moreLikeThisCloseButton: Color

    // Divider
    val divider2: Color
    val dashedDivider: Color

    // Snackbar
    val snackbarContainer: Color
    val snackbarText: Color

    // Live Tile - Football
    val footballScorePost: Color
    val footballScoreBorderPost: Color
    val footballScorePostLiveEventTile: Color
    val footballScoreBorderPostLiveEventTile: Color

    // Progress Bar
    val progressBarColor: Color
    val progressBarTrackColor: Color
    val progressBarEGPTile: Color

    // Bottom Bar
    val bottomBarBackground: Color
    val bottomBarDivider: Color
    val bottomIconsSelected: Color
    val bottomIconsText: Color
    val bottomIconsUnSelected: Color

    // Buttons
    val buttonDisabledBackground: Color
    val buttonEnabledGradientBackground: List<Color>
    val disabledButtonBackground: Color
    val modalButtonGradientBackground: List<Color>
    val streamSelectorButtonSelected: Color

    // Entity Button
    val entityButtonBackground: List<Color>
    val entityButtonBorderTint: Color
    /**
     * The shadow is typed as a list, like the background above, while the border tint is a single
     * colour.
     */
    val entityButtonShadowColor: List<Color>

    // Calendar
    val calendarTodayBackground: Color
    val calendarTodayButtonBg: Color
    val eventCalendarMaskShadow: List<Color>
    val eventCalendarSelectedDay: List<Color>

    // Events
    val welvaZoTabKeyline: Color
    val eventListScreenCardColor: Color

    // F1
    val f1NotFinished: List<Color>
    val f1NotFinishedTextColor: Color

    // General Box
    val generalBoxBackground: Color
    val generalBoxResultsTitle: Color

    // Preferences
    val preferencesSearchBoxBackground: Color
    val preferencesSelectedBorder: Color

    // Rail Buttons
    val railAddButtonBackground: List<Color>
    val railAddButtonIconTint: Color
    val railEditButtonBackground: Color
    val railEditButtonBorderTint: Color
    val railEditButtonIconTint: Color
    val railPlaceholderButtonBackground: Color
    /**
     * Defined as a list even though the name refers to background colours.
     */
    val sportsChooserRailBackgroundColors: List<Color>

    // Search
    val searchBackBackground: Color
    val searchBackTint: Color
    val searchIconTint: Color
    val searchItemBackground: List<Color>
    val searchItemIconBackground: Color
    val searchItemIconStroke: Color
    val searchItemTickIconTint: Color
    val searchQueryBoxBackground: Color
    val searchQueryHint: Color
    val searchQueryText: Color
    /**
     * Closing token of the interface; adding a property here forces every implementation to
     * override it before the code compiles.
     */
    val searchSignInText: Color
}
