/*
 * Carries one domain URL for Brightcove analytics; @Parcelize generates the Parcelable code.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrightcoveAnalyticsParams(
    val domainUrl: String,
) : Parcelable
