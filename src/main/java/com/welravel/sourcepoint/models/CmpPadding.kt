/*
 * Four side insets for the CMP, each zero unless given.
 */
package com.welravel.sourcepoint.models

import androidx.annotation.Keep

@Keep
data class CmpPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
