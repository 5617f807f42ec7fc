/*
 * Touch listener that consumes every touch while isScrollingEnabled is false, and lets touches
 * through otherwise.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.view.MotionEvent
import android.view.View

class ScrollingStateHandler : View.OnTouchListener {

    var isScrollingEnabled = true

    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean = !isScrollingEnabled
}
