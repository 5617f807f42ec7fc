/*
 * Chooses the SPS pin mode for a session: the override flag wins, then a non-blank pin is used as
 * given, otherwise no pin.
 */
@file:JvmName("CustomOVPIntegrationProviderImplKt")

package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.sps.api.common.NoPin
import com.sky.sps.api.common.OverridePin
import com.sky.sps.api.common.SpsPinMode
import com.sky.sps.api.common.UseProvidedPin

internal fun OvpSessionItem.getPinMode(): SpsPinMode = when {
    // A blank pin is treated the same as a missing one.
    pin.isNullOrBlank() -> null
    else -> pin
}.let {
    when {
        isPinOverride == true -> OverridePin
        it != null -> UseProvidedPin(it)
        else -> NoPin
    }
}
