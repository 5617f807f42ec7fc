/*
 * Contract for reading or pinning the current instant and for formatting epoch millis.
 */
package com.sky.sport.common.domain.provider

import kotlinx.datetime.Instant

interface TimeProvider {
    var now: Instant

    fun formatterTimeZone(formatDate: String, millisecond: Long): String
}
