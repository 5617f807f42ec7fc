/*
 * Renders the same `ContentCard` as a `ColumnScope` receiver lambda, for slots that supply a
 * column scope. The scope argument is ignored, and `ContentCard` receives only the captured view
 * model, environment and callback.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

@Suppress("ClassNaming")
class EnvironmentCardContent(
  private val viewModel: SwitchEnvironmentViewModel,
  private val environment: SwitchEnvironmentModel.SwitchEnvironment,
  private val onBaseUrlSelected: (String) -> Unit,
) : @Composable ColumnScope.() -> Unit {
  @Composable
  override fun invoke(columnScope: ColumnScope) =
    ContentCard(
      viewModel,
      environment,
      onBaseUrlSelected,
    )
}
