/*
 * Groups the details for one WelvaZo channel: its title, channel id and name, theme and navigation
 * content. It also holds a conviva profile id that defaults to null and nullable analytics.
 */
package com.sky.sport.welvazo.domain

import androidx.annotation.Keep

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.welvazo.WelvaZoThemes
import com.sky.sport.common.domain.model.navigation.NavigationItem

@Keep
data class WelvaZoContent(
    val title: String,
    val channelId: String,
    val channelName: String,
    val convivaProfileId: String? = null,
    val theme: WelvaZoThemes,
    val content: NavigationItem,
    val analytics: Analytics?,
)
