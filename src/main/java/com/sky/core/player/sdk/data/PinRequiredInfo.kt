/*
 * Parcelable pairing of a PIN reason with an attempt count, so it can be passed in Android
 * Bundles.
 */
package com.sky.core.player.sdk.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PinRequiredInfo(val reason: PinReason, val attempts: Int) : Parcelable
