/*
 * Wraps a given Context and reads applicationContext from it on every access.
 */
package com.sky.core.player.sdk.common

import android.content.Context

class ContextWrapperImpl(override val context: Context) : ContextWrapper {
    override val applicationContext: Context
        get() = context.applicationContext
}
