/*
 * Pairs a loaded screen with the url it was fetched from, so a later request can be matched
 * against it.
 */
package com.sky.sport.screenui.data

import androidx.annotation.Keep

@Keep
data class ScreenStorage<T>(
    val screen: T,
    val url: String,
)
