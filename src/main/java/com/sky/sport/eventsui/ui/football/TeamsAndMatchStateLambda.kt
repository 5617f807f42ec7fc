/*
 * Composable callable that draws the teams and match state for one match through
 * FootballTeamsAndMatchState, forwarding the modifier, three colours and text style in constructor
 * order.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sky.sport.common.domain.model.screen.UiModels

public class TeamsAndMatchStateLambda(
  private val match: UiModels.FootballRugbyMatch,
  private val modifier: Modifier,
  private val primaryColor: Color,
  private val secondaryColor: Color,
  private val tertiaryColor: Color,
  private val style: TextStyle,
  private val changedFlags: Int,
  private val extraFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    // Arguments are positional, so the three colours must stay in the order the component declares
    // them.
    FootballTeamsAndMatchState(
      match,
      modifier,
      primaryColor,
      secondaryColor,
      tertiaryColor,
      style,
    )
  }
}
