/*
 * Composable box content that draws the screen's article grid. It builds a modifier from the
 * Layout screen-body styling, tags it "articles" for UI tests, and applies the captured alpha.
 * That modifier goes to `GridContent` along with the screen, impression flag, analytics,
 * navigation, advertising, view model, padding and image crop settings. Advertising and image
 * crops may be null and are forwarded as is.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screenui.ui.gridUtils.GridContent
import com.sky.sport.screenui.viewModel.ScreenViewModel

/**
 * Body of ScreenComponent's centered pane: the article grid with the given alpha.
 */
class ScreenBodyContent(
  private val alpha: Float,
  private val screen: Screen,
  private val isImpressed: Boolean,
  private val analyticsContract: AnalyticsTrackerContract,
  private val navigationViewModel: AppNavigationViewModel,
  private val advertising: Advertising?,
  private val screenViewModel: ScreenViewModel,
  private val paddingValues: PaddingValues,
  private val imageCropsConfig: ImageCropsConfig?,
) : @Composable (BoxScope) -> Unit {
  /**
   * The `BoxScope` argument is not used here.
   */
  @Composable
  override fun invoke(boxScope: BoxScope) {
    // `screenBody` is called inside Layout's scope, hence the `with(Layout)` block. An alpha of 0f
    // makes the tagged content invisible and 1f draws it fully opaque.
    val borders =
      with(Layout) { Modifier.screenBody() }
        .testTag("articles")
        .alpha(alpha)
    GridContent(
      screen,
      isImpressed,
      analyticsContract,
      navigationViewModel,
      advertising,
      screenViewModel,
      paddingValues,
      imageCropsConfig,
      borders,
    )
  }
}
