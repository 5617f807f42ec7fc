/*
 * Shows a match tile's content in a top-aligned Column and replaces its children's accessibility
 * semantics with a single block built from the match.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.sky.sport.common.domain.model.screen.UiModels

public class EventTileContentLambda(
  private val modifier: Modifier,
  private val match: UiModels.FootballRugbyMatch,
) {
  @Composable
  public operator fun invoke() {
    // Keyed on match, so the semantics block is rebuilt only when the match changes, not on every
    // recomposition.
    val semantics = remember(match) { FootballRugbyMatchSemantics(match) }
    Column(
      modifier = modifier.clearAndSetSemantics(semantics),
      verticalArrangement = Arrangement.Top,
    ) {
      FootballTileContent(match)
    }
  }
}
