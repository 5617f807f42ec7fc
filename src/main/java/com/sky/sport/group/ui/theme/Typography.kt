/*
 * Defines the app's fixed text style sets in Compose: four font families built from bundled font
 * resources feed paired Small and Large instances of WelvaZoTypography, SkySportTypography,
 * SkyTypography and SkySportHeaderTypography. Each pair fills the same slots with the same
 * families, so a caller can swap one set for the other without changing slot names. All values are
 * built once at file load and held as read-only top-level vals. LargeSkyTypography reads fields
 * from SmallSkyTypography, so the small set has to be declared first.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sky.sport.group.theme.R

/**
 * Maps two weights to separate faces. Styles that ask for FontWeight.Medium, such as the 12sp and
 * 10sp slots below, pick sky_medium. Styles that set no weight resolve to Normal and get
 * sky_regular.
 */
private val skyFont = FontFamily(
    Font(resId = R.font.sky_regular, weight = FontWeight.Normal),
    Font(resId = R.font.sky_medium, weight = FontWeight.Medium),
)

/**
 * Holds three weights drawn from two resource sets: Normal uses ssportsc_regular, while Medium and
 * Bold use ssportsd faces. None of the SkySport styles below sets a weight, so they resolve to the
 * Normal face unless a caller copies a style with another weight.
 */
private val skySportFont = FontFamily(
    Font(resId = R.font.ssportsc_regular, weight = FontWeight.Normal),
    Font(resId = R.font.ssportsd_medium, weight = FontWeight.Medium),
    Font(resId = R.font.ssportsd_regular, weight = FontWeight.Bold),
)

/**
 * Has a single Medium face, so the headline styles that set no weight still draw with it because
 * there is nothing else to match against.
 */
private val premierLeagueFont = FontFamily(
    Font(resId = R.font.ssportspl_medium, weight = FontWeight.Medium),
)

/**
 * Built the same way as premierLeagueFont, with one Medium face, and used only by the
 * headlineFootball slots in this file.
 */
private val footballFont = FontFamily(
    Font(resId = R.font.ssportsf_medium, weight = FontWeight.Medium),
)

/**
 * Both headlines are 24sp with line height equal to size, so each line takes exactly the glyph
 * size with no extra leading.
 */
val SmallWelvaZoTypography = WelvaZoTypography(
    headlinePremierLeague = TextStyle(
        fontSize = 24.sp,
        lineHeight = 24.sp,
        fontFamily = premierLeagueFont,
    ),
    headlineFootball = TextStyle(
        fontSize = 24.sp,
        lineHeight = 24.sp,
        fontFamily = footballFont,
    ),
)

/**
 * Uses the same families as the small set and keeps line height equal to size, so only the size
 * changes, from 24sp to 32sp.
 */
val LargeWelvaZoTypography = WelvaZoTypography(
    headlinePremierLeague = TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = premierLeagueFont,
    ),
    headlineFootball = TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = footballFont,
    ),
)

/**
 * Every slot sets line height equal to font size except headline6, which sets 18sp on a 20sp line.
 */
val SmallSkySportTypography = SkySportTypography(
    headline1 = TextStyle(
        fontSize = 40.sp,
        lineHeight = 40.sp,
        fontFamily = skySportFont,
    ),
    headline2 = TextStyle(
        fontSize = 36.sp,
        lineHeight = 36.sp,
        fontFamily = skySportFont,
    ),
    headline3 = TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = skySportFont,
    ),
    headline4 = TextStyle(
        fontSize = 24.sp,
        lineHeight = 24.sp,
        fontFamily = skySportFont,
    ),
    headline5 = TextStyle(
        fontSize = 20.sp,
        lineHeight = 20.sp,
        fontFamily = skySportFont,
    ),
    headline6 = TextStyle(
        fontSize = 18.sp,
        lineHeight = 20.sp,
        fontFamily = skySportFont,
    ),
)

/**
 * Each slot grows against the small set, for example headline1 goes from 40sp to 56sp.
 */
val LargeSkySportTypography = SkySportTypography(
    headline1 = TextStyle(
        fontSize = 56.sp,
        lineHeight = 56.sp,
        fontFamily = skySportFont,
    ),
    headline2 = TextStyle(
        fontSize = 48.sp,
        lineHeight = 48.sp,
        fontFamily = skySportFont,
    ),
    headline3 = TextStyle(
        fontSize = 40.sp,
        lineHeight = 40.sp,
        fontFamily = skySportFont,
    ),
    headline4 = TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = skySportFont,
    ),
    headline5 = TextStyle(
        fontSize = 24.sp,
        lineHeight = 24.sp,
        fontFamily = skySportFont,
    ),
    headline6 = TextStyle(
        fontSize = 20.sp,
        lineHeight = 20.sp,
        fontFamily = skySportFont,
    ),
)

/**
 * Arguments are positional, so their order must match the SkyTypography constructor. Judging by
 * the fields the large set reads, slots 7, 8 and 10 to 14 are subtitle1, subtitle2, body1, body2,
 * body3, button and legal. Only subtitle1, subtitle2 and button set FontWeight.Medium. Top-level
 * vals in one file initialise in textual order, so this set must stay above LargeSkyTypography,
 * which reads its fields.
 */
val SmallSkyTypography = SkyTypography(
    TextStyle(
        fontSize = 36.sp,
        lineHeight = 36.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 28.sp,
        lineHeight = 32.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 28.sp,
        lineHeight = 32.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 22.sp,
        lineHeight = 24.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 18.sp,
        lineHeight = 22.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 12.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 10.sp,
        lineHeight = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 18.sp,
        lineHeight = 22.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 17.sp,
        lineHeight = 20.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 16.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 12.sp,
        lineHeight = 12.sp,
        fontFamily = skyFont,
    ),
)

// The large set shares the smaller styles of the small set
val LargeSkyTypography = SkyTypography(
    TextStyle(
        fontSize = 40.sp,
        lineHeight = 40.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 36.sp,
        lineHeight = 36.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 26.sp,
        lineHeight = 32.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 30.sp,
        lineHeight = 32.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 22.sp,
        lineHeight = 28.sp,
        fontFamily = skyFont,
    ),
    TextStyle(
        fontSize = 24.sp,
        lineHeight = 28.sp,
        fontFamily = skyFont,
    ),
    SmallSkyTypography.subtitle1,
    SmallSkyTypography.subtitle2,
    TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontFamily = skyFont,
    ),
    SmallSkyTypography.body1,
    SmallSkyTypography.body2,
    SmallSkyTypography.body3,
    SmallSkyTypography.button,
    SmallSkyTypography.legal,
)

/**
 * Unlike the private families above, this family is public and uses only ssportsd faces. The
 * header styles set no weight, so they draw with ssportsd_regular.
 */
val SkySportHeaderFont = FontFamily(
    Font(resId = R.font.ssportsd_regular, weight = FontWeight.Normal),
    Font(resId = R.font.ssportsd_medium, weight = FontWeight.Medium),
)

/**
 * Each landscape style is smaller than its portrait pair: collapsed is 20sp against 18sp and
 * expanded is 24sp against 22sp. The header text therefore takes less height in landscape.
 */
val SmallSkySportTitleHeaderTypography = SkySportHeaderTypography(
    collapsedStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 20.sp,
        fontFamily = SkySportHeaderFont,
    ),
    expandedStyle = TextStyle(
        fontSize = 24.sp,
        lineHeight = 24.sp,
        fontFamily = SkySportHeaderFont,
    ),
    collapsedStyleLandscape = TextStyle(
        fontSize = 18.sp,
        lineHeight = 18.sp,
        fontFamily = SkySportHeaderFont,
    ),
    expandedStyleLandscape = TextStyle(
        fontSize = 22.sp,
        lineHeight = 22.sp,
        fontFamily = SkySportHeaderFont,
    ),
)

/**
 * Same slots as the small header set, with collapsedStyle scaled from 20sp to 28sp.
 */
val LargeSkySportTitleHeaderTypography = SkySportHeaderTypography(
    collapsedStyle = TextStyle(
        fontSize = 28.sp,
        lineHeight = 28.sp,
        fontFamily = SkySportHeaderFont,
    ),
    expandedStyle = TextStyle(
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = SkySportHeaderFont,
    ),
    collapsedStyleLandscape = TextStyle(
        fontSize = 22.sp,
        lineHeight = 22.sp,
        fontFamily = SkySportHeaderFont,
    ),
    expandedStyleLandscape = TextStyle(
        fontSize = 28.sp,
        lineHeight = 28.sp,
        fontFamily = SkySportHeaderFont,
    ),
)
