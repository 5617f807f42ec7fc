/*
 * Fixed set of two stop reasons, each named after a detected condition.
 */
package com.sky.core.player.addon.common.playout

enum class CommonStopReason {
    ExternalDisplayDetected,
    ScreenRecordingDetected
}
