/*
 * Composable callable that draws the match-state component for the stored match with the
 * background, text and accent colours chosen at construction.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.UiModels

public class MatchStateLambda(
  private val match: UiModels.FootballRugbyMatch,
  private val backgroundColor: Color,
  private val textColor: Color,
  private val accentColor: Color,
  private val changedFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    FootballMatchStateComponent(
      match,
      backgroundColor,
      textColor,
      accentColor,
    )
  }
}
