/*
 * Cleanup action for a disposable effect whose two public constructors fix the mode and fill the
 * shared target and argument slots.
 */
package app.ui.support

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.savedstate.SavedStateRegistry

// Mode 0 updates the status bar appearance, mode 1 unregisters a saved state provider.
class DisposableEffectLambda private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val arg: Any?,
) : () -> Unit {

    /**
     * With isLight true, invoke turns light status bar appearance off, because the flag is applied
     * inverted.
     */
    constructor(window: Window?, view: View, isLight: Boolean) : this(
        mode = 0,
        flag = isLight,
        target = window,
        arg = view,
    )

    /**
     * When shouldTime is false, invoke does nothing.
     */
    constructor(shouldTime: Boolean, registry: SavedStateRegistry, key: String) : this(
        mode = 1,
        flag = shouldTime,
        target = registry,
        arg = key,
    )

    override fun invoke() {
        when (mode) {
            0 -> {
                // A null window skips the update.
                val window = target as Window?
                if (window != null) {
                    WindowCompat.getInsetsController(window, arg as View)
                        .isAppearanceLightStatusBars = !flag
                }
            }
            else -> {
                // The registry and key casts hold because only the mode 1 constructor reaches this
                // branch.
                if (flag) (target as SavedStateRegistry).unregisterSavedStateProvider(arg as String)
            }
        }
    }
}
