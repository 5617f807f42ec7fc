/*
 * Opens a URI in a Custom Tab whose toolbar color follows the light or dark scheme, using color
 * resources for each. When no app can handle the intent, the user sees a short toast and an error
 * is logged, and the exception does not escape.
 */
package com.sky.sport.web.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.sky.sport.web.WebResourceIds
import com.sky.sports.logging.data.Log

object SkyCustomTabs {

    /**
     * Launch Android Custom Tabs with the specified URI.
     */
    fun launch(context: Context, uri: Uri) {
        // Both schemes are registered, so the browser picks the toolbar color that matches the
        // current system theme.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_LIGHT,
                createLightParams(context)
            )
            .setColorSchemeParams(
                CustomTabsIntent.COLOR_SCHEME_DARK,
                createDarkParams(context)
            )
            .build()

        // Only ActivityNotFoundException is caught; any other failure from launchUrl reaches the
        // caller.
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(WebResourceIds.string.no_browser_found),
                Toast.LENGTH_SHORT
            ).show()
            Log.e("No Activity found to open URL, User needs to install a browser")
        }
    }

    private fun createLightParams(context: Context): CustomTabColorSchemeParams =
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                context.run {
                    // The color is resolved against this context, so the light and dark builders
                    // differ only in which resource they read.
                    ContextCompat.getColor(
                        this,
                        WebResourceIds.color.chrome_custom_tab_toolbar_light
                    )
                }
            )
            .build()

    private fun createDarkParams(context: Context): CustomTabColorSchemeParams =
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                context.run {
                    ContextCompat.getColor(
                        this,
                        WebResourceIds.color.chrome_custom_tab_toolbar_dark
                    )
                }
            )
            .build()
}
