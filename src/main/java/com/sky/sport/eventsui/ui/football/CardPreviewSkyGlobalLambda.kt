/*
 * Shows the event tile for one match inside the SkyGlobal wrapper by invoking a fresh
 * CardPreviewContentLambda within its content block.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.group.ui.theme.SkyGlobal

public class CardPreviewSkyGlobalLambda(
  private val match: UiModels.FootballRugbyMatch,
) {
  @Composable
  public operator fun invoke() {
    SkyGlobal {
      CardPreviewContentLambda(match = match).invoke()
    }
  }
}
