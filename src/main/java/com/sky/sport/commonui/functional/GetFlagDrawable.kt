/*
 * Maps a country code to a drawable resource looked up by name, falling back to a drawable named
 * placeholder or to 0.
 */
package com.sky.sport.commonui.functional

import android.content.Context
import android.content.res.Resources
import com.sky.sports.logging.data.Log
import java.util.Locale

object GetFlagDrawable {

    /**
     * Get the id for a flag Drawable
     * @param placeholderIfNull - if true, the placeholder Resource id will be returned
     */
    @Suppress("DEPRECATION")
    fun getFlagDrawableId(
        context: Context,
        countryCode: String?,
        placeholderIfNull: Boolean = true,
    ): Int {
        // getIdentifier returns 0 when no drawable has that name, so this id can itself be 0.
        val placeholderResId =
            context.resources.getIdentifier("placeholder", "drawable", context.packageName)
        return countryCode?.let {
            try {
                // The code is lowercased to match resource names, for example "GB" looks up "gb".
                // A 0 result becomes null, which returns the placeholder early, or falls through
                // to 0 when placeholderIfNull is false.
                context.resources.getIdentifier(countryCode.lowercase(Locale.getDefault()), "drawable", context.packageName)
                    .takeUnless { it == 0 }
                    .also { if (it == null && placeholderIfNull) return placeholderResId }
            } catch (e: Resources.NotFoundException) {
                Log.e(e)
                placeholderResId
            }
        } ?: if (placeholderIfNull) placeholderResId else 0
    }
}
