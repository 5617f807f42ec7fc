/*
 * Holds two headline text styles in Compose state, so composables that read them recompose when
 * update copies in another instance's values. copy makes a separate instance with the same styles.
 * headlineStyleForFont returns the Premier League style only when the font name matches
 * "SSportsPL" exactly and the football style otherwise.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class WelvaZoTypography(headlinePremierLeague: TextStyle, headlineFootball: TextStyle) {
    private var headlinePremierLeague: TextStyle by mutableStateOf(headlinePremierLeague)

    private var headlineFootball: TextStyle by mutableStateOf(headlineFootball)

    fun update(other: WelvaZoTypography) {
        headlinePremierLeague = other.headlinePremierLeague
        headlineFootball = other.headlineFootball
    }

    fun copy() = WelvaZoTypography(headlinePremierLeague, headlineFootball)

    fun headlineStyleForFont(font: String): TextStyle {
        return if (font == "SSportsPL") {
            headlinePremierLeague
        } else {
            headlineFootball
        }
    }
}
