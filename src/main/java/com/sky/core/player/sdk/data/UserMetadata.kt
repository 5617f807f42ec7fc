/*
 * Groups per-user and per-session values for playback add-ons into one immutable data class, and
 * converts an Android Location into the add-on common Location type.
 */
package com.sky.core.player.sdk.data

import android.location.Location
import com.sky.core.player.addon.common.session.DataProtectionScope
import com.sky.core.player.addon.common.session.PlaylistData
import com.sky.core.player.addon.common.session.Location as CommonLocation

/**
 * Every parameter after fwCuratorId has a default, so callers may leave those out; equals and
 * hashCode cover all constructor fields, including the lists and maps.
 */
data class UserMetadata(
    val brand: String,
    val coppaApplies: Boolean,
    val deviceAdvertisingId: String,
    val deviceAdvertisingIdType: String,
    val deviceAdvertisingTrackingConsent: Boolean,
    val bingeCount: Int?,
    val isMiniPlayer: Boolean,
    val accountSegment: List<String>,
    val contentSegment: List<String>,
    val personaSegment: List<String>,
    val playlist: PlaylistData?,
    val location: Location?,
    val siteSection: String?,
    val caid: String?,
    val fwVcid2: String?,
    val fwCuratorId: String?,
    val enableBrightline: Boolean = false,
    val fwObfuscatedId: String? = null,
    val product: String? = null,
    val syndicator: String? = null,
    val geostation: String? = null,
    val mvpdHash: String? = null,
    val appBrand: String? = null,
    val dataProtection: Map<DataProtectionScope, Map<DataProtectionScope.DetailKey, Any>>? = null,
    val personaMaturityRating: Int? = null,
    val callSign: String? = null
)

/**
 * Copies only latitude and longitude, and the third constructor argument is always null, so other
 * Android Location data such as accuracy is dropped.
 */
fun Location.toCommonLocation(): CommonLocation = CommonLocation(
    latitude,
    longitude,
    null
)
