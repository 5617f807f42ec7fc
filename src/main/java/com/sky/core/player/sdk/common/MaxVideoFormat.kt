/*
 * Pairs each maximum video format constant with the short label held in value.
 */
package com.sky.core.player.sdk.common

enum class MaxVideoFormat(val value: String) {
    SD_FORMAT("SD"),
    HD_FORMAT("HD"),
    UHD_FORMAT("UHD")
}
