/*
 * Groups text track formats into families, with CEA covering both 608 and 708.
 */
package com.sky.core.player.sdk.common

enum class TextTrackFormatType { WEBVTT, CEA }
