/*
 * Hides or reveals the status and navigation bars through a shared window and insets controller.
 * Callers must assign both fields first, because while either is null its steps are skipped
 * without error. hide also lets content draw behind the bars, and show only brings the bars back
 * without undoing that.
 */
package com.sky.sport.commonui.ui

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object ImmersiveToggle {
    var window: Window? = null
    var insetsController: WindowInsetsControllerCompat? = null

    fun hide() {
        insetsController?.systemBarsBehavior =
            // Unlike causing a shift in screen dimensions, this setting allows the user to swipe
            // to show system bars on demand
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController?.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController?.hide(WindowInsetsCompat.Type.statusBars())

        window?.let { currWindow ->
            @Suppress("DEPRECATION")
            WindowCompat.setDecorFitsSystemWindows(currWindow, false)
            // Before Android R, clearing the deprecated LAYOUT_STABLE flag lets the reported
            // insets follow the bars as they hide.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                currWindow.decorView.systemUiVisibility =
                    currWindow.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
            }
        }
    }

    fun show() {
        insetsController?.show(WindowInsetsCompat.Type.navigationBars())
        insetsController?.show(WindowInsetsCompat.Type.statusBars())
    }
}
