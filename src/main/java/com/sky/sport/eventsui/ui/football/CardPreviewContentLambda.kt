/*
 * Renders the football event tile for one match, passing the empty Modifier so the caller adds no
 * layout.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.UiModels

public class CardPreviewContentLambda(
  private val match: UiModels.FootballRugbyMatch,
) {
  @Composable
  public operator fun invoke() {
    EventTileFootballEventComponent(match, Modifier)
  }
}
