/*
 * Fills each BuildPropProvider value from android.os.Build once, at construction; version and
 * codename come from Build.VERSION.RELEASE and Build.VERSION.CODENAME rather than top-level Build
 * fields.
 */
package com.sky.core.player.sdk.util

import android.os.Build

class BuildPropProviderImpl : BuildPropProvider
{
    override val id: String = Build.ID
    override val manufacturer: String = Build.MANUFACTURER
    override val device: String = Build.DEVICE
    override val model: String = Build.MODEL
    override val product: String = Build.PRODUCT
    override val fingerPrint: String = Build.FINGERPRINT
    override val version: String = Build.VERSION.RELEASE
    override val codename: String = Build.VERSION.CODENAME
}
