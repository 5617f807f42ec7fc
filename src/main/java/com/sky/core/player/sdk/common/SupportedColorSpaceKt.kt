/*
 * Priority ranks used by SupportedColorSpace, where a lower number means higher priority.
 */
package com.sky.core.player.sdk.common

const val HIGHEST_PRIORITY = 1

const val MID_PRIORITY = 2

const val LOW_PRIORITY = 3

const val LOWEST_PRIORITY = 4
