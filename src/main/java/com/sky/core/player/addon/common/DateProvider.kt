package com.sky.core.player.addon.common

import java.util.Date

/**
 * Gives the current date; a mock stands in for it where a fixed date is wanted.
 */
interface DateProvider {
    val currentDate: Date
}
