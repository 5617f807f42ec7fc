/*
 * Maps a screen request to the view model repository's load flow for the request's URL.
 */
package com.sky.sport.screenui.viewModel

import com.sky.sport.common.domain.model.screen.ScreenRequest

class ScreenLoader(private val viewModel: ScreenViewModel) {
    operator fun invoke(screenRequest: ScreenRequest) =
        viewModel.screenRepository.loadScreen(screenRequest.url)
}
