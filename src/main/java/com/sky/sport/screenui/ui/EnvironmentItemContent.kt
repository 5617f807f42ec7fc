/*
 * Zero-argument composable function object that renders `EnvironmentItem` for one environment. It
 * passes the captured view model, environment and `onBaseUrlSelected` callback straight through,
 * in that order.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.Composable
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

@Suppress("ClassNaming")
class EnvironmentItemContent(
  private val viewModel: SwitchEnvironmentViewModel,
  private val environment: SwitchEnvironmentModel.SwitchEnvironment,
  private val onBaseUrlSelected: (String) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    EnvironmentItem(
      viewModel,
      environment,
      onBaseUrlSelected,
    )
  }
}
