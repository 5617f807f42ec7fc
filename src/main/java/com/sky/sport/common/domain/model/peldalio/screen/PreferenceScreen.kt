/*
 * Contract requiring each implementing screen to expose an Analytics instance.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import com.sky.sport.analytics.domain.Analytics

interface PreferenceScreen {
    val analytics: Analytics
}
