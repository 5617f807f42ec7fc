/*
 * Composable callable that draws the tile content for the match given at construction, with no
 * wrapper or modifier.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

public class TileContentLambda(
  private val match: UiModels.FootballRugbyMatch,
  private val changedFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    FootballTileContent(match)
  }
}
