/*
 * Requires any implementing type to expose an Analytics value.
 */
package com.sky.sport.common.domain.model.screen

import com.sky.sport.analytics.domain.Analytics

interface PreferencesRailButton {
    val analytics: Analytics
}
