/*
 * Fixed SnackbarVisuals for previews: a short-duration error message with a "Dismiss" action label
 * and the dismiss action shown.
 */
package com.sky.sport.commonui.previewproviders

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarVisualsHelperPreviewProvider : SnackbarVisuals {
    override val actionLabel: String = "Dismiss"
    override val duration: SnackbarDuration = SnackbarDuration.Short
    override val message: String= "An unexpected error occurred"
    override val withDismissAction: Boolean = true
}
