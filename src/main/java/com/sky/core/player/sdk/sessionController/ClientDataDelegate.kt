/*
 * Property delegate that builds a fresh UserMetadata on each read from the session's user
 * metadata, asset metadata and analytics custom properties. Most fields are copied straight
 * across, while video duration, genre and custom properties come from elsewhere in the session
 * metadata and location is converted to the common type.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.metadata.VodMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.toCommonLocation
import kotlin.reflect.KProperty
import kotlin.time.Duration.Companion.minutes

internal class ClientDataDelegate(
    val sessionMetadata: SessionMetadata
) {

    companion object {
        const val DEFAULT_VIDEO_DURATION_IN_MINUTES = 10L
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): UserMetadata? {
        // Without user metadata the delegated property reads as null, even if asset metadata is
        // set.
        val userMetadata = sessionMetadata.userMetadata ?: return null
        // Only VOD assets supply a duration; for other asset types or no asset, 10 minutes is
        // used, that is 600000 ms.
        val videoDuration = (sessionMetadata.assetMetadata as? VodMetadata)?.durationInMilliseconds
            ?: DEFAULT_VIDEO_DURATION_IN_MINUTES.minutes.inWholeMilliseconds
        // Reads are not cached, so changes to the session metadata show up on the next read.
        return UserMetadata(
            brand = userMetadata.brand,
            videoDurationInMillis = videoDuration,
            coppaApplies = userMetadata.coppaApplies,
            deviceAdvertisingId = userMetadata.deviceAdvertisingId,
            deviceAdvertisingIdType = userMetadata.deviceAdvertisingIdType,
            deviceAdvertisingTrackingConsent = userMetadata.deviceAdvertisingTrackingConsent,
            bingeCount = userMetadata.bingeCount,
            isMiniPlayer = userMetadata.isMiniPlayer,
            accountSegment = userMetadata.accountSegment,
            contentSegment = userMetadata.contentSegment,
            personaSegment = userMetadata.personaSegment,
            playlist = userMetadata.playlist,
            location = userMetadata.location?.toCommonLocation(),
            siteSection = userMetadata.siteSection,
            genre = sessionMetadata.assetMetadata?.genre,
            caid = userMetadata.caid,
            fwVcid2 = userMetadata.fwVcid2,
            fwCuratorId = userMetadata.fwCuratorId,
            brightlineEnabled = userMetadata.enableBrightline,
            fwObfuscatedId = userMetadata.fwObfuscatedId,
            customProperties = sessionMetadata.analyticsCustomProperties,
            dataProtection = userMetadata.dataProtection,
            mvpdHash = userMetadata.mvpdHash,
            appBrand = userMetadata.appBrand,
            callSign = userMetadata.callSign,
        )
    }
}
