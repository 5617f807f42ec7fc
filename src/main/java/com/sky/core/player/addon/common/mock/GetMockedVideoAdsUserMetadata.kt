/*
 * Builds UserMetadata values for tests in two ways. getMockedUserMetadata exposes defaultable
 * parameters for the fields a test varies and keeps the rest fixed. getMockedVideoAdsUserMetadata
 * fills almost every field with populated constants, including a location, so ad-related code sees
 * non-empty data.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.session.Location
import com.sky.core.player.addon.common.session.UserMetadata

/**
 * Parameter names differ from the constructor's in places: brand goes to brend, mvpdHash to mpvd,
 * appBrand to skyBrand and geostation to geoStation.
 */
internal fun getMockedUserMetadata(
    siteSection: String? = null,
    genre: String? = null,
    caid: String? = null,
    fwVcid2: String? = null,
    bingeCount: Int? = null,
    accountSegment: List<String> = emptyList(),
    brand: String = "",
    product: String? = "product",
    syndicator: String? = "syndicator",
    geostation: String? = "geostation",
    deviceAdvertisingId: String = "",
    mvpdHash: String? = null,
    appBrand: String? = null,
) = UserMetadata(
    brend = brand,
    customerId = 0,
    isTestModeEnabled = true,
    deviceAdvertisingID = deviceAdvertisingId,
    deviceAdvertisingIDType = "",
    patId = true,
    bingeCount = bingeCount,
    adsinline = true,
    accountSegment = accountSegment,
    auxSegment = emptyList(),
    personaSegment = emptyList(),
    ageBand = null,
    location = null,
    siteSection = siteSection,
    genre = genre,
    caid = caid,
    fwVcid2 = fwVcid2,
    curatorID = "curatorId",
    adSafetyTrial = false,
    adSafetyNielsenCSub = null,
    product = product,
    syndicator = syndicator,
    geoStation = geostation,
    mpvd = mvpdHash,
    skyBrand = appBrand,
)

/**
 * Only the account segments can be overridden. The aux and persona segments are fixed, and the
 * persona entry is a single string joining two segments with a pipe.
 */
internal fun getMockedVideoAdsUserMetadata(
    segments: List<String> = listOf("ACCOUNT_SEGMENT1", "ACCOUNT_SEGMENT2"),
) = UserMetadata(
    brend = "brand",
    customerId = 300,
    isTestModeEnabled = true,
    deviceAdvertisingID = "deviceAdvertisingId",
    deviceAdvertisingIDType = "google_advertising_id",
    patId = true,
    bingeCount = 0,
    adsinline = true,
    accountSegment = segments,
    auxSegment = listOf(
        "CONTENT_SEGMENT",
    ),
    personaSegment = listOf(
        "PERSONA_SEGMENT1|PERSONA_SEGMENT2",
    ),
    ageBand = null,
    location = Location(
        lat = 20.3,
        lon = 30.4,
        country = "code",
    ),
    siteSection = null,
    genre = null,
    caid = null,
    fwVcid2 = null,
    curatorID = "curatorId",
    adSafetyTrial = false,
    adSafetyNielsenCSub = null,
    product = "product",
    syndicator = "syndicator",
    geoStation = "geostation",
    mpvd = null,
    skyBrand = null,
)
