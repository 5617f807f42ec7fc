/*
 * Composable callable that passes the stored text and three colours to TeamScorePostComponent.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public class TeamScorePostLambda(
  private val text: String,
  private val backgroundColor: Color,
  private val textColor: Color,
  private val accentColor: Color,
  private val changedFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    TeamScorePostComponent(
      text,
      backgroundColor,
      textColor,
      accentColor,
    )
  }
}
