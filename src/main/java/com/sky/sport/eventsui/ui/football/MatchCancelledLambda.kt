/*
 * Composable callable that draws the cancelled-match component, forwarding its stored texts, three
 * colours and modifier in constructor order.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

public class MatchCancelledLambda(
  private val primaryText: String,
  private val secondaryText: String,
  private val primaryColor: Color,
  private val secondaryColor: Color,
  private val tertiaryColor: Color,
  private val modifier: Modifier,
  private val changedFlags: Int,
  private val extraFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    // Arguments are positional, so the order of the text and colour fields must match the
    // component's parameters.
    FootballMatchCancelledComponent(
      primaryText,
      secondaryText,
      primaryColor,
      secondaryColor,
      tertiaryColor,
      modifier,
    )
  }
}
