/*
 * Numeric thresholds that the hardware capability checks compare against, such as decoder frame
 * rate.
 */
@file:JvmName("HardwareCapabilitiesImplKt")

package com.sky.core.player.sdk.util

internal const val HIGH_FRAME_RATE_MIN_THRESHOLD = 50
internal const val MIN_MEMORY_CLASS = 128
internal const val MIN_PROCESSORS = 4
internal const val PHYSICAL_HEIGHT_UHD = 2160
internal const val PHYSICAL_WIDTH_UHD = 3840
