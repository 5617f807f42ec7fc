/*
 * Compose preview content that renders SnackbarComponent with sample data from
 * SnackbarDataPreviewProvider.
 */
package app.snackbar

import androidx.compose.runtime.Composable
import com.sky.sport.commonui.previewproviders.SnackbarDataPreviewProvider
import com.sky.sport.commonui.ui.snackbar.SnackbarComponent

/**
 * Preview content that shows [SnackbarComponent] with preview data.
 */
class SnackbarPreviewLambda {
    @Composable
    operator fun invoke() {
        // A new provider is created on each composition.
        SnackbarComponent(SnackbarDataPreviewProvider())
    }

    companion object {
        val INSTANCE = SnackbarPreviewLambda()
    }
}
