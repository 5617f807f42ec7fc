package com.sky.core.player.addon.common.internal.util

import java.util.Locale

/**
 * The locales the date formatting is asked for, each with its platform [Locale].
 */
enum class NativeLocale(val locale: Locale) {
    EN_US(Locale.US)
}
