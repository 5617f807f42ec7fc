/*
 * Keeps the theme in memory, so get returns whatever set last stored, or null after clear or
 * before any set.
 */
package com.sky.sports.events.domain

import com.sky.sport.common.domain.model.navigation.TopNavThemes

class DynamicThemeRepositoryImpl : DynamicThemeRepository {
    /**
     * Public var, so it can be written directly as well as through set and clear.
     */
    var theme: TopNavThemes? = null
    override fun get(): TopNavThemes? = theme

    override fun set(newTheme: TopNavThemes) {
        theme = newTheme
    }

    override fun clear() {
        theme = null
    }
}
