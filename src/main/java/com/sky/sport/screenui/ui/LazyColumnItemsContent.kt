/*
 * Item content for a lazy list of environments, invoked once per index. Each index renders one
 * `EnvironmentItem`, and index 0 also gets a "Core" header above it. Selection goes through
 * `SetNewBaseUrlAction` in mode 0, which appends "v9/" to the chosen base URL before passing it to
 * the view model's `setNewBaseUrl`.
 */
package com.sky.sport.screenui.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

@Suppress("ClassNaming")
class LazyColumnItemsContent(
  private val environmentArray: List<SwitchEnvironmentModel.SwitchEnvironment>,
  private val viewModel: SwitchEnvironmentViewModel,
  private val context: Context,
) : @Composable LazyItemScope.(Int) -> Unit {
  @Composable
  override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
    // Section header above the first environment
    if (index == 0) {
      Text(
        text = "Core",
        modifier =
          Modifier.padding(
            horizontal = 16.dp,
            vertical = 12.dp,
          ),
        style = SkyTheme.typography.headline3.copy(),
        color = SkyTheme.skyColors.corePrimary,
      )
    }
    // The index must lie within `environmentArray`, or the list lookup throws. The action is
    // remembered keyed on viewModel and context, so recompositions reuse one instance until either
    // key changes.
    EnvironmentItem(
      viewModel,
      environmentArray[index],
      remember(viewModel, context) { SetNewBaseUrlAction(viewModel, context, 0) },
    )
  }
}
