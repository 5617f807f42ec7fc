/*
 * Maps a web screen load state to UI. Success shows the screen content, Error shows an error view
 * whose retry calls the view model's refresh, and Loading shows a spinner. Any other state draws
 * nothing.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.error.ErrorType
import com.sky.sport.screen.domain.WebScreen
import com.sky.sport.screenui.viewModel.WebScreenViewModel

internal class WebScreenStateContent(
    private val modifier: Modifier,
    private val viewModel: WebScreenViewModel,
) {
    @Composable
    operator fun invoke(
        targetState: Resource<ErrorType, WebScreen>,
    ) {
        when (targetState) {
            is Resource.Success -> {
                val data = targetState.data
                // The stored modifier is applied only to the success view.
                WebScreenView(
                    content = data.content,
                    modifier = modifier,
                )
            }

            is Resource.Error -> ErrorComponent(errorType = targetState.error, onClick = { viewModel.refresh() })
            is Resource.Loading -> LoadingComponent()
            else -> {}
        }
    }
}
