/*
 * Fake DateProvider whose current date tests can set; it defaults to the time of construction.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.DateProvider
import java.util.Date

internal class MockDateProviderImpl(date: Date = Date()) : DateProvider {

    override var currentDate: Date = date
}
