/*
 * Wraps a stored composable in a container composable chosen by an integer mode, so one class can
 * stand in for many content-wrapping lambdas. Modes 0 to 2 supply a Koin Android context or an
 * activity or fragment scope. Modes 3 to 7 apply preview, selection, cut-copy, theming or snackbar
 * wrappers. Every other value falls through to inspection-only display.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.koin

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.foundation.text2.DisableCutCopy
import androidx.compose.material.PlatformMaterialTheme
import androidx.compose.material.TextOnlySnackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.tooling.InInspectionModeOnly

import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

import kotlinx.coroutines.CoroutineScope

import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.scope.KoinActivityScope
import org.koin.androidx.compose.scope.KoinFragmentScope

class KoinComposeWrapper(
    private val mode: Int,
    private val content: @Composable () -> Unit
) {
    /**
     * This must be called from composition, and since the mode never changes, the same wrapper is
     * applied on every recomposition.
     */
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                KoinAndroidContext(content = content)
            }

            1 -> {
                KoinActivityScope(content = content)
            }

            2 -> {
                KoinFragmentScope(content = content)
            }

            3 -> {
                TimeAndImagePreviewWrapper(content)
            }

            4 -> {
                DisableSelection(content = content)
            }

            5 -> {
                DisableCutCopy(content = content)
            }

            6 -> {
                PlatformMaterialTheme(content = content)
            }

            7 -> {
                TextOnlySnackbar(content = content)
            }

            // The stored lambda is always composable, so mode 8 shows it directly.
            8 -> {
                // In this mode the stored lambda is composed as it is.
                content()
            }

            else -> {
                // Negative modes and modes above 8 also land here, so the content shows only when
                // composed in inspection mode, such as a preview.
                InInspectionModeOnly(content = content)
            }
        }
    }
}
