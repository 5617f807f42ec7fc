/*
 * Exposes an Android Context and its application Context behind an interface.
 */
package com.sky.core.player.sdk.common

import android.content.Context

interface ContextWrapper {
    val context: Context
    val applicationContext: Context
}
