/*
 * Zero-argument composable wrapper that renders `ScreenComponent` with ten captured values. These
 * are the screen and navigation view models, advertising, readiness flag, inner padding, image
 * crops, scrim callback, preference-update use case, and the analytics and snackbar contracts.
 * Unlike `ScreenBodyContent`, advertising and imageCropsConfig are non-null here.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.jalvelia.useCase.PreferenceUpdateSuccessUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.ScreenViewModel

/**
 * Recomposes ScreenComponent with the captured arguments.
 */
class ScreenComponentContent(
  private val screenViewModel: ScreenViewModel,
  private val navigationViewModel: AppNavigationViewModel,
  private val advertising: Advertising,
  private val isScreenReady: Boolean,
  private val innerPadding: PaddingValues,
  private val imageCropsConfig: ImageCropsConfig,
  private val onUseScrim: (Boolean) -> Unit,
  private val preferenceUpdateSuccessUseCase: PreferenceUpdateSuccessUseCase,
  private val analyticsContract: AnalyticsTrackerContract,
  private val snackbarNavContract: SnackbarNavContract,
) : @Composable () -> Unit {
  /**
   * Arguments are passed by position, so their order must match `ScreenComponent`'s parameter
   * list. The expression body returns that call's result, which must be `Unit` to satisfy the
   * override.
   */
  @Composable
  override fun invoke() =
    ScreenComponent(
      screenViewModel,
      navigationViewModel,
      advertising,
      isScreenReady,
      innerPadding,
      imageCropsConfig,
      onUseScrim,
      preferenceUpdateSuccessUseCase,
      analyticsContract,
      snackbarNavContract,
    )
}
