/*
 * Composable callable that draws the football event tile for the stored match, applying the
 * modifier given at construction.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.UiModels

public class EventTileComponentLambda(
  private val match: UiModels.FootballRugbyMatch,
  private val modifier: Modifier,
  private val changedFlags: Int,
  private val extraFlags: Int,
) {
  @Composable
  public operator fun invoke() {
    EventTileFootballEventComponent(match, modifier)
  }
}
