/*
 * Holds one immutable set of user, device and content values as a data class, so equality,
 * hashing, copy() and toString() are generated from every constructor property.
 */
package com.sky.core.player.addon.common.session

/**
 * The first twenty parameters have no default and must be passed, while the later ones default to
 * null and can be set by named arguments or copy(); customProperties nests a map per AddonName.
 */
data class UserMetadata(
    val brand: String,
    val videoDurationInMillis: Long,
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
    val genre: String?,
    val caid: String?,
    val fwVcid2: String?,
    val fwCuratorId: String?,
    val brightlineEnabled: Boolean,
    val fwObfuscatedId: String?,

    val appleAppTrackingTransparencyStatus: Int? = null,
    val product: String? = null,
    val syndicator: String? = null,
    val geostation: String? = null,

    val customProperties: Map<AddonName, Map<String, Any?>>? = null,

    val dataProtection: Map<DataProtectionScope, Map<DataProtectionScope.DetailKey, Any>>? = null,
    val mvpdHash: String? = null,

    val appBrand: String? = null,
    val callSign: String? = null,
)
