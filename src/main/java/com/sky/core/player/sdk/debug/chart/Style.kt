/*
 * Drawing options for one series: a colour slot and whether it is filled.
 */
package com.sky.core.player.sdk.debug.chart

data class Style(val colorIndex: Int = -1, val fill: Boolean = true)
