/*
 * Nullable GDPR flag and consent string, both empty unless given.
 */
package com.welravel.sourcepoint.models

data class SubjectToGdpr(
    val subjectToGdpr: String? = "",
    val gdprConsentString: String? = ""
)
