/*
 * Composable callable that shows the football card preview for the match given at construction.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

public class CardPreviewLambda(
  private val match: UiModels.FootballRugbyMatch,
  private val changedFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    FootballCardComponentPreview(match)
  }
}
