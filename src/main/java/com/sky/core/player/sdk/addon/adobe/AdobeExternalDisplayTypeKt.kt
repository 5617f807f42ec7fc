/*
 * Converts the playout layer's external display type into the Adobe enum, case by case.
 */
package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.playout.ExternalDisplayType

/**
 * Only RemoteDisplay or PIP can come out; None is never returned here.
 */
internal fun ExternalDisplayType.toAdobeExternalDisplayType() = when (this) {
    ExternalDisplayType.REMOTE_DISPLAY -> AdobeExternalDisplayType.RemoteDisplay
    ExternalDisplayType.PIP -> AdobeExternalDisplayType.PIP
}
