package com.welravel.digitalcontent.brightcoveplayer.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * data object class containing the Ad params
 *
 * @property adsRulesUrl the ads rules url endpoint
 * @property areAdsEnabled a flag to indicate if the ads are enabled
 */
@Parcelize
data class AdsParams(
    val adsRulesUrl: String = "",
    var areAdsEnabled: Boolean = false
) : Parcelable
