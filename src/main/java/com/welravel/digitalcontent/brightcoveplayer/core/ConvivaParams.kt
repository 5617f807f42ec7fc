/*
 * Bundles Conviva analytics settings and content metadata into one Parcelable value, so it can be
 * passed between Android components in an Intent or Bundle.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties; non-null strings default to
 * empty, nullable fields to null, and both booleans to false.
 */
@Parcelize
data class ConvivaParams(
    var playerName: String = "",
    var convivaApiClientKey: String = "",
    var viewerId: String? = null,
    var convivaGatewayUrl: String = "",
    var deviceId: String? = null,
    var appVersion: String = "",
    var playerFrameworkVersion: String = "",
    var isLive: Boolean = false,
    var assetId: String? = null,
    var contentType: ContentType? = null,
    var contentName: String? = null,
    var channelName: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val seriesName: String? = null,
    val source: SourceType? = null,
    val shouldEnableConviva: Boolean = false
) : Parcelable
