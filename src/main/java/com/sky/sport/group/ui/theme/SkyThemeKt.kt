/*
 * Holds two top-level theme helpers, exposed to Java as SkyThemeKt. The first is a Typography that
 * gives every Material 3 text role one style. The second is a lookup from a font-family name to a
 * bundled font resource.
 */
@file:JvmName("SkyThemeKt")

package com.sky.sport.group.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.sky.sport.group.theme.R

/**
 * All fifteen roles get the same style. By default, any text styled from this Typography renders
 * magenta, 70sp and struck through, so it stands apart from normally styled text. Callers may pass
 * another style.
 */
fun debugTypography(
    debugTextStyle: TextStyle =
        TextStyle(
            color = Color.Magenta,
            fontSize = 70.sp,
            textDecoration = TextDecoration.LineThrough,
        ),
): Typography {
    return Typography(
        displayLarge = debugTextStyle,
        displayMedium = debugTextStyle,
        displaySmall = debugTextStyle,
        headlineLarge = debugTextStyle,
        headlineMedium = debugTextStyle,
        headlineSmall = debugTextStyle,
        titleLarge = debugTextStyle,
        titleMedium = debugTextStyle,
        titleSmall = debugTextStyle,
        bodyLarge = debugTextStyle,
        bodyMedium = debugTextStyle,
        bodySmall = debugTextStyle,
        labelLarge = debugTextStyle,
        labelMedium = debugTextStyle,
        labelSmall = debugTextStyle,
    )
}

/**
 * Matching is exact and case-sensitive. "SSportsFO" gives the medium italic face, while
 * "ssportsfo" falls through to the default.
 */
fun getFontResId(
    fontFamily: String?,
): Int =
    when (fontFamily) {
        "SSportsB" -> R.font.ssportsb_medium
        "SSportsC" -> R.font.ssportsc_regular
        "SSportsD" -> R.font.ssportsd_regular
        "SSportsF" -> R.font.ssportsf_medium
        "SSportsG" -> R.font.ssportsg_medium
        "SSportsFO" -> R.font.ssportsfo_mediumitalic
        "SSportsPL" -> R.font.ssportspl_medium
        "SSportsBHero" -> R.font.ssportsbhero_medium
        else -> {
            // Null and unrecognised names both resolve to the regular SSportsC font, so the
            // function always returns a font id.
            R.font.ssportsc_regular
        }
    }
