/*
 * Zero-argument composable function object that renders `ContentCard`. It takes no arguments, so
 * the view model, environment and selection callback all come from construction and are passed
 * straight through.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.Composable
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

@Suppress("ClassNaming")
class ContentCardContent(
  private val viewModel: SwitchEnvironmentViewModel,
  private val environment: SwitchEnvironmentModel.SwitchEnvironment,
  private val onBaseUrlSelected: (String) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ContentCard(
      viewModel,
      environment,
      onBaseUrlSelected,
    )
  }
}
