/*
 * Device panel with four lines: screen resolution, surface size, DRM provider and level, and HDCP
 * levels. initialize fills the screen line, shows the surface as "-", and assumes non-secure
 * playback without DRM. The DRM and surface callbacks overwrite their slots and redraw. refresh
 * only recomputes the screen line.
 */
package com.sky.core.player.sdk.debug.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import com.sky.core.player.sdk.util.getDefaultDisplay

class DeviceInfoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : InfoView(context, attrs, defStyleAttr, defStyleRes) {

    override fun initialize() {
        // computeScreenResolution does not redraw itself; the redraw in updateSurfaceSize and in
        // onNoDrmInfoAvailable shows its result.
        computeScreenResolution()
        updateSurfaceSize(NO_DATA)
        onNoDrmInfoAvailable(false)
    }

    override fun title() = "DEVICE"

    /**
     * No redraw here, so the new resolution shows on the next redraw from another update.
     */
    override fun refresh() {
        computeScreenResolution()
    }

    override fun onDrmInfoChanged(provider: String, drmLevel: String, currentHdcpLevel: String, maxHdcpLevel: String) {
        entries[DRM_ENTRY] = "$provider ($drmLevel)"
        // Shows the maximum level first, with the current level in parentheses.
        entries[HDCP_ENTRY] = "$maxHdcpLevel ($currentHdcpLevel)"
        redraw()
    }

    override fun onNoDrmInfoAvailable(secure: Boolean) {
        // A secure stream with no DRM info reads as unknown. A non-secure stream reads as having
        // no DRM or HDCP.
        if (secure) {
            entries[DRM_ENTRY] = "DRM Unknown"
            entries[HDCP_ENTRY] = "HDCP Unknown"
        } else {
            entries[DRM_ENTRY] = "No DRM"
            entries[HDCP_ENTRY] = "No HDCP"
        }
        redraw()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        updateSurfaceSize("${width}x${height}")
    }

    /**
     * Slots 0 to 3, matching the four entry constants.
     */
    override fun entries() = MAX_ENTRIES

    private fun computeScreenResolution() {
        // The view must be created with an Activity context; any other context makes this cast
        // throw.
        val activity = context as Activity
        val metrics = DisplayMetrics()
        // Real metrics cover the full display, including system decoration areas. For example,
        // 1080 by 2400 pixels at 420 dpi gives "Screen: 1080x2400 (420dpi)".
        activity.getDefaultDisplay().getRealMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        entries[DISPLAY_RESOLUTION_ENTRY] = "Screen: ${width}x$height (${metrics.densityDpi}dpi)"
    }

    private fun updateSurfaceSize(size: String) {
        entries[SURFACE_ENTRY] = "Surface: $size"
        redraw()
    }

    private companion object {
        @Deprecated("JetPack Compose migration")
        const val DISPLAY_RESOLUTION_ENTRY = 0
        @Deprecated("JetPack Compose migration")
        const val SURFACE_ENTRY = 1
        @Deprecated("JetPack Compose migration")
        const val DRM_ENTRY = 2
        @Deprecated("JetPack Compose migration")
        const val HDCP_ENTRY = 3
        @Deprecated("JetPack Compose migration")
        const val MAX_ENTRIES = 4

        @Deprecated("JetPack Compose migration")
        const val NO_DATA = "-"
    }
}
