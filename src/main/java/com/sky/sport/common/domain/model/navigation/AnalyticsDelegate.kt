/*
 * Declares a contract for any type that exposes an analytics instance, which may be null.
 */
package com.sky.sport.common.domain.model.navigation

import com.sky.sport.analytics.domain.Analytics

interface AnalyticsDelegate {
    val analytics: Analytics?
}
