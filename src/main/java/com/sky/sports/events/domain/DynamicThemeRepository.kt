/*
 * Contract for storing one top-navigation theme that can be read, replaced or cleared.
 */
package com.sky.sports.events.domain

import com.sky.sport.common.domain.model.navigation.TopNavThemes

interface DynamicThemeRepository {
    fun get(): TopNavThemes?
    fun set(newTheme: TopNavThemes)
    fun clear()
}
