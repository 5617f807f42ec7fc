/*
 * Carries a hashed parental PIN with its last-modified date and rating.
 */
package com.sky.core.player.sdk.common.ovp

data class ParentalPinResponse(
    val hashedPIN: String,
    val lastModifiedDate: String,
    val rating: String,
)
