/*
 * Renders one row of a lazy list of switchable environments, with a heading drawn before the first
 * row. Selecting a row runs a base URL update built from the view model and context.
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

internal class SwitchEnvironmentItems(
    val items: List<SwitchEnvironmentModel.SwitchEnvironment>,
    val viewModel: SwitchEnvironmentViewModel,
    val context: Context
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The header is shown above the first entry only
        if (index == 0) Text("Branches", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = SkyTheme.skyColors.corePrimary, style = SkyTheme.typography.headline3.copy())
        // The index comes from the lazy list and must be within items; otherwise this throws.
        val environment = items[index]
        // The action is remembered per view model and context, so recompositions reuse the same
        // instance. The last argument is fixed at 1 for every row.
        val onSelect = remember(viewModel, context) { BaseUrlUpdateAction(viewModel, context, 1) }
        EnvironmentItem(viewModel, environment, onSelect)
    }
}
