/*
 * Enum of three video format levels, with ordinals in the order SD, HD, UHD.
 */
package com.sky.sps.api.play.payload

enum class SpsMaxVideoFormat {
    SD,
    HD,
    UHD
}
