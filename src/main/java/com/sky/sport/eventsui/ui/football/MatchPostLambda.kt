/*
 * Composable callable that draws the post-match component from three stored texts, three colours
 * and a modifier.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

public class MatchPostLambda(
  private val primaryText: String,
  private val secondaryText: String,
  private val tertiaryText: String,
  private val primaryColor: Color,
  private val secondaryColor: Color,
  private val tertiaryColor: Color,
  private val modifier: Modifier,
  private val changedFlags: Int,
  private val extraFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    // Passed positionally, so reordering the texts or colours here swaps what the component shows
    // unless its parameters change too.
    FootballMatchPostComponent(
      primaryText,
      secondaryText,
      tertiaryText,
      primaryColor,
      secondaryColor,
      tertiaryColor,
      modifier,
    )
  }
}
