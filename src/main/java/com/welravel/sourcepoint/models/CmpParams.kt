/*
 * Account, site, property and privacy-manager identifiers for building the consent dialog.
 */
package com.welravel.sourcepoint.models

import androidx.annotation.Keep

@Keep
data class CmpParams(
    val siteName: String,
    val accountId: Int,
    val propertyId: Int,
    val privacyManagerId: String
)
