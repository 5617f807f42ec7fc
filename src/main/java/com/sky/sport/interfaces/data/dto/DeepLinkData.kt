/*
 * Pairs a deep link path, held as a list of strings, with its analytics.
 */
package com.sky.sport.interfaces.data.dto

import com.sky.sport.analytics.domain.Analytics

data class DeepLinkData(val deepLinkPath: List<String>, val deepLinkAnalytics: Analytics)
