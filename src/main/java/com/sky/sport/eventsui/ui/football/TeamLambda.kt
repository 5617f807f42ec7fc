/*
 * Composable callable that draws one team through TeamComponent, using the two stored texts, text
 * colour and text style given at construction.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

public class TeamLambda(
  private val primaryText: String,
  private val secondaryText: String,
  private val textColor: Color,
  private val style: TextStyle,
  private val changedFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    TeamComponent(
      primaryText,
      secondaryText,
      textColor,
      style,
    )
  }
}
