/*
 * Ties each fullscreen button state to a content description, a drawable and a view visibility, so
 * choosing one enum value sets all three at once.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds

enum class FullscreenIconState(
    @StringRes val contentDescription: Int,
    @DrawableRes val drawable: Int,
    val visibility: Int
) {
    /**
     * AUTO holds -1 for both resource ids rather than real resources, so only its visibility is
     * usable.
     */
    AUTO(-1, -1, View.VISIBLE),
    MAXIMIZED(
        AppResourceIds.string.brightcove_exit_full_screen_content_description,
        AppResourceIds.drawable.bc_ic_minimise,
        View.VISIBLE
    ),
    MINIMIZED(
        AppResourceIds.string.brightcove_enter_full_screen_content_description,
        AppResourceIds.drawable.bc_ic_maximise,
        View.VISIBLE
    ),
    /**
     * HIDDEN reuses the MAXIMIZED label and icon but uses View.GONE, so the button takes no layout
     * space.
     */
    HIDDEN(
        AppResourceIds.string.brightcove_exit_full_screen_content_description,
        AppResourceIds.drawable.bc_ic_minimise,
        View.GONE
    )
}
