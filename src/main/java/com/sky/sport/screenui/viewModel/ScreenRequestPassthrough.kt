/*
 * Hands back the screen request it receives, unchanged, as the invoke result.
 */
package com.sky.sport.screenui.viewModel

import com.sky.sport.common.domain.model.screen.ScreenRequest

class ScreenRequestPassthrough {
    operator fun invoke(
        screenRequest: ScreenRequest,
        isWeb: Boolean,
    ) = screenRequest
}
