/*
 * Serializable holder for a single Analytics value, kept through shrinking by @Keep; EMPTY
 * provides a ready instance built from Analytics.EMPTY.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep

import com.sky.sport.analytics.domain.Analytics

import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class SeedArticleAnalyticsModel(
    var analytics: Analytics
) {
    public companion object {
        public val EMPTY: SeedArticleAnalyticsModel = SeedArticleAnalyticsModel(
            analytics = Analytics.EMPTY
        )
    }
}
