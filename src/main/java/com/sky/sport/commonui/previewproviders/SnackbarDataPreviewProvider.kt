/*
 * Fixed SnackbarData for previews: visuals come from a new SnackbarVisualsHelperPreviewProvider,
 * and dismiss and performAction do nothing.
 */
package com.sky.sport.commonui.previewproviders

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

class SnackbarDataPreviewProvider : SnackbarData {
    override val visuals: SnackbarVisuals
        get() = SnackbarVisualsHelperPreviewProvider()

    override fun dismiss() = Unit

    override fun performAction() = Unit
}
