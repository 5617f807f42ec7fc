/*
 * Geographic point given by latitude and longitude, with an optional postal code.
 */
package com.sky.core.player.addon.common.session

data class Location(
    val latitude: Double,
    val longitude: Double,
    val postalCode: String? = null,
)
