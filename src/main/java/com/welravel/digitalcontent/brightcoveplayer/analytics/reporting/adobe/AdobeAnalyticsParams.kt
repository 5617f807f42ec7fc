/*
 * Bundles the switches and video metadata for Adobe reporting into one immutable value that can
 * travel in a Parcel.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdobeAnalyticsParams(
    val videoReferenceId: String = "",
    val videoName: String = "",
    val isEnabled: Boolean = false,
    val consent: OvpAnalyticsConsent = OvpAnalyticsConsent.OPT_OUT,
    val videoType: OvpVideoType = OvpVideoType.VOD,
    val durationInSeconds: Long = 0L,
    val pageNameGroup: String = "",
    val viewComponent: String = "",
    val contentType: String = "",
    val whenContentUpdated: Long = 0,
    val isLoggedIn: String = "",
    val appLocality: String = "",
    val appVersion: String = "",
    val customerId: String = ""
) : Parcelable
