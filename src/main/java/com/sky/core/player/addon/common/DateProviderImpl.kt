/*
 * Supplies the current time, creating a new Date on each read.
 */
package com.sky.core.player.addon.common

import java.util.Date

class DateProviderImpl : DateProvider {
    override val currentDate: Date
        get() = Date()
}
